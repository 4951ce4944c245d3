// Stand-in for Minecraft 26.1, which can't be had here.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.FuelValues;
import net.minecraft.world.level.block.state.BlockState;

public class ServerLevel extends Level {
    private final MinecraftServer server;
    private final List<ServerPlayer> players = new ArrayList<>();
    /** Particles are only recorded. */
    public final List<String> particles = new ArrayList<>();

    public ServerLevel(MinecraftServer server) {
        super(false);
        this.server = server;
    }

    public MinecraftServer getServer() {
        return server;
    }

    public RecipeManager recipeAccess() {
        return server.getRecipeManager();
    }

    public FuelValues fuelValues() {
        return server.fuelValues();
    }

    public List<ServerPlayer> players() {
        return players;
    }

    /**
     * Only records the name and count and returns the count, whereas the game sends the particles
     * to nearby players and returns how many it reached.
     */
    public int sendParticles(ParticleOptions particle, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        particles.add(particle.name() + " x" + count);
        return count;
    }

    /** One game tick: the clients learn the time, block entities run the tickers their blocks give, then the players tick. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void tick() {
        gameTime++;
        players.stream().filter(player -> player.connection != null).forEach(player -> player.connection.handleSetTime(gameTime));
        for (BlockEntity entity : blockEntities()) {
            BlockState state = entity.getBlockState();
            if (!entity.isRemoved() && state.getBlock() instanceof EntityBlock block) {
                BlockEntityTicker ticker = block.getTicker(this, state, entity.getType());
                if (ticker != null) ticker.tick(this, entity.getBlockPos(), state, entity);
            }
        }
        List.copyOf(players).forEach(ServerPlayer::tick);
    }

    /** Sends the new state and the block entity's update packet to every connected client. */
    @Override
    public void sendBlockUpdated(BlockPos pos, BlockState oldState, BlockState newState, int flags) {
        // Every connected player gets the update at once, wherever they are, whereas the game
        // queues it for the players tracking the chunk.
        BlockEntity entity = getBlockEntity(pos);
        ClientboundBlockEntityDataPacket packet = entity == null ? null : entity.getUpdatePacket();
        for (ServerPlayer player : players) {
            if (player.connection == null) continue;
            player.connection.handleBlockUpdate(pos, newState);
            if (packet != null) player.connection.handleBlockEntityData(packet);
        }
    }
}
