// Stand-in for Minecraft 26.1, which can't be had here.
package net.minecraft.client;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.blockentity.state.BlockEntityRenderState;
import net.minecraft.client.renderer.item.ItemModelResolver;
import net.minecraft.client.renderer.state.level.CameraRenderState;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraftforge.event.TickEvent;

import org.jspecify.annotations.Nullable;

/**
 * Holds only the client state used here; join wires the level, player, connection and game mode
 * straight to an integrated-server player instead of building them from network packets as
 * Minecraft does.
 */
public class Minecraft {
    private static Minecraft instance;

    public @Nullable LocalPlayer player;
    public @Nullable ClientLevel level;
    public @Nullable MultiPlayerGameMode gameMode;
    public final Gui gui = new Gui();
    public final Font font = new Font();
    public final List<KeyMapping> keyMappings = new ArrayList<>();
    public final Map<BlockEntityType<?>, BlockEntityRendererProvider<?, ?>> blockEntityRenderers = new HashMap<>();
    private final Map<BlockEntityType<?>, BlockEntityRenderer<?, ?>> renderers = new HashMap<>();
    private final SoundManager soundManager = new SoundManager();
    private @Nullable ClientPacketListener connection;

    public Minecraft() {
        instance = this;
    }

    public static Minecraft getInstance() {
        return instance;
    }

    public @Nullable ClientPacketListener getConnection() {
        return connection;
    }

    public SoundManager getSoundManager() {
        return soundManager;
    }

    /** Joins the integrated server as the given player, with a client copy of its level. */
    public void join(ServerPlayer serverPlayer) {
        level = new ClientLevel();
        player = new LocalPlayer(level, serverPlayer.position());
        connection = new ClientPacketListener(this, serverPlayer);
        gameMode = new MultiPlayerGameMode(serverPlayer);
        serverPlayer.connection = connection;
    }

    /** Opens a screen on a 427 x 240 scaled window, or closes the open one. */
    public void setScreen(@Nullable Screen screen) {
        if (screen != null) screen.init(this, 427, 240);
        gui.setScreen(screen);
    }

    /** The end of a client tick, where mods poll their keys. */
    public void tick() {
        TickEvent.ClientTickEvent.Post.BUS.post(new TickEvent.ClientTickEvent.Post());
    }

    /** One frame of the client's block entities, each posed relative to its own block. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public SubmitNodeCollector renderBlockEntities(float partialTick) {
        SubmitNodeCollector collector = new SubmitNodeCollector();
        // Every block entity with a provider is drawn, with no view-distance or frustum check as
        // in Minecraft, and the player's position is passed as the camera position.
        for (BlockEntity entity : level.blockEntities()) {
            BlockEntityRendererProvider provider = blockEntityRenderers.get(entity.getType());
            if (provider == null) continue;
            BlockEntityRenderer renderer = renderers.computeIfAbsent(entity.getType(),
                    type -> provider.create(new BlockEntityRendererProvider.Context(new ItemModelResolver())));
            BlockEntityRenderState state = renderer.createRenderState();
            renderer.extractRenderState(entity, state, partialTick, player.position(), null);
            renderer.submit(state, new PoseStack(), collector, new CameraRenderState());
        }
        return collector;
    }
}
