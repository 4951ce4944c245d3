package bramelix.transmutation;

import bramelix.transmutation.block.TransmutationTableBlockEntity;
import bramelix.transmutation.init.ModBlocks;

import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.Launcher;
import net.minecraftforge.fml.loading.FMLPaths;

/** The one client game that the tests share: like the real game, a JVM constructs the mod once. */
public final class Game {
    public static final BlockPos TABLE = new BlockPos(0, 0, 2);
    private static Launcher game;

    private Game() {}

    public static synchronized Launcher get() {
        if (game == null) {
            try {
                // Two other mods' ingots, which the test data puts in c:ingots/tin.
                for (String id : new String[] {"othermod:tin_ingot", "anothermod:tin_ingot"}) {
                    Registry.register(BuiltInRegistries.ITEM, Identifier.parse(id),
                            new Item(new Item.Properties().setId(ResourceKey.create(Registries.ITEM, Identifier.parse(id)))));
                }
                game = Launcher.boot(Dist.CLIENT, Files.createTempDirectory("game"));
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
        return game;
    }

    /** Closes menus, empties the player's inventory and the level's records, and removes the table. */
    public static Launcher reset() {
        Launcher game = get();
        game.player.closeContainer();
        for (int i = 0; i < game.player.getInventory().getContainerSize(); i++) game.player.getInventory().setItem(i, ItemStack.EMPTY);
        game.level.removeBlock(TABLE, false);
        game.level.entities.clear();
        game.level.sounds.clear();
        game.level.particles.clear();
        game.player.messages.clear();
        return game;
    }

    /** A fresh table in reach of the player. */
    public static TransmutationTableBlockEntity table() {
        reset().level.setBlock(TABLE, ModBlocks.TRANSMUTATION_TABLE.get().defaultBlockState(), 3);
        return (TransmutationTableBlockEntity) game.level.getBlockEntity(TABLE);
    }

    /** The player uses the table with an empty hand, which opens its menu here and on the client. */
    public static void useTable() {
        game.level.getBlockState(TABLE).useWithoutItem(game.level, game.player, new BlockHitResult(Vec3.atCenterOf(TABLE), Direction.UP, TABLE, false));
    }

    public static ItemStack stack(String id, int count) {
        return new ItemStack(BuiltInRegistries.ITEM.getValue(Identifier.parse(id)), count);
    }

    public static void tick(int ticks) {
        for (int i = 0; i < ticks; i++) game.level.tick();
    }

    public static Path configFile() {
        return FMLPaths.CONFIGDIR.get().resolve("transmutation-common.toml");
    }
}
