/*
 * Mortar item that opens the mortar menu on the server when used, with two ways to spend
 * durability. wear finds a mortar the player holds or carries and damages that live stack, while
 * used returns a damaged single copy and leaves its input unchanged. Both spend the mortar once
 * one more point would reach its maximum damage.
 */
package bramelix.transmutation.item;

import bramelix.transmutation.menu.MortarMenu;

import java.util.function.Consumer;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.TooltipDisplay;
import net.minecraft.world.level.Level;

import org.jspecify.annotations.Nullable;

/**
 * The Mortar and Pestle. Using it opens the mortar menu.
 */
public class MortarItem extends Item {
    public MortarItem(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResult use(Level level, Player player, InteractionHand hand) {
        // The menu opens only on the server; the client still reports success.
        if (!level.isClientSide()) {
            open(player);
        }
        return InteractionResult.SUCCESS;
    }

    /** Opens the mortar menu for {@code player}. */
    public static void open(Player player) {
        // The menu is built only from the player's inventory; the provider's own player argument
        // is not passed on.
        player.openMenu(new SimpleMenuProvider((id, inventory, p) -> new MortarMenu(id, inventory),
                Component.translatable("container.transmutation.mortar_and_pestle")));
    }

    /** A mortar from the player's hands or inventory, or null if there is none. */
    public static @Nullable ItemStack find(Player player) {
        // The search runs main hand, off hand, then inventory slots from 0 upward, and the first
        // match wins; the stack returned is the player's own, so changes to it change the player's
        // item.
        if (player.getMainHandItem().getItem() instanceof MortarItem) return player.getMainHandItem();
        if (player.getOffhandItem().getItem() instanceof MortarItem) return player.getOffhandItem();
        var inventory = player.getInventory();
        for (int i = 0; i < inventory.getContainerSize(); i++) {
            if (inventory.getItem(i).getItem() instanceof MortarItem) return inventory.getItem(i);
        }
        return null;
    }

    /** Costs the player's mortar one point of wear, breaking it (with a sound) when it's spent. */
    public static void wear(Player player) {
        ItemStack mortar = find(player);
        if (mortar == null) return;
        int damage = mortar.getDamageValue() + 1;
        // With 64 max damage and 63 current, one more point makes 64, so the stack is shrunk away
        // instead of being set to 64.
        if (damage >= mortar.getMaxDamage()) {
            mortar.shrink(1);
            // A null player sends the sound to everyone nearby, the mortar's owner included.
            player.level().playSound(null, player.getX(), player.getY(), player.getZ(),
                    SoundEvents.ITEM_BREAK.value(), SoundSource.PLAYERS, 0.8f, 1.0f);
        } else {
            mortar.setDamageValue(damage);
        }
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, TooltipDisplay display, Consumer<Component> builder, TooltipFlag flag) {
        builder.accept(Component.translatable("tooltip.transmutation.mortar_and_pestle").withStyle(ChatFormatting.GRAY));
        builder.accept(Component.translatable("tooltip.transmutation.mortar_and_pestle.crafting").withStyle(ChatFormatting.DARK_GRAY));
    }

    /** A single mortar damaged by one point, or {@link ItemStack#EMPTY} if that spends it. */
    public static ItemStack used(ItemStack mortar) {
        ItemStack copy = mortar.copyWithCount(1);
        int damage = copy.getDamageValue() + 1;
        // Same threshold as wear, applied to the copy only: at damage 63 of 64 this returns EMPTY.
        if (damage >= copy.getMaxDamage()) return ItemStack.EMPTY;
        copy.setDamageValue(damage);
        return copy;
    }

}
