// Stand-in for Forge, which can't be had here.
package net.minecraftforge.client.event;

import java.util.Map;

import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.blockentity.state.BlockEntityRenderState;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraftforge.eventbus.api.bus.EventBus;

public final class EntityRenderersEvent {
    private EntityRenderersEvent() {}

    public static final class RegisterRenderers {
        public static final EventBus<RegisterRenderers> BUS = EventBus.create(RegisterRenderers.class);

        private final Map<BlockEntityType<?>, BlockEntityRendererProvider<?, ?>> renderers;

        public RegisterRenderers(Map<BlockEntityType<?>, BlockEntityRendererProvider<?, ?>> renderers) {
            this.renderers = renderers;
        }

        public <T extends BlockEntity, S extends BlockEntityRenderState> void registerBlockEntityRenderer(
                BlockEntityType<? extends T> type, BlockEntityRendererProvider<T, S> provider) {
            renderers.put(type, provider);
        }
    }
}
