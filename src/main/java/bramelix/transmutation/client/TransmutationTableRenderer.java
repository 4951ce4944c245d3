/*
 * Draws the table's displayed item above the block in two phases. extractRenderState copies the
 * game time, the POWER block-state value, the light above the block and the resolved item model
 * into a State. submit then reads only that State to position, bob, spin and scale the item. An
 * empty item state, set when the level is missing or nothing is displayed, makes submit draw
 * nothing.
 */
package bramelix.transmutation.client;

import bramelix.transmutation.block.TransmutationTableBlock;
import bramelix.transmutation.block.TransmutationTableBlockEntity;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.blockentity.state.BlockEntityRenderState;
import net.minecraft.client.renderer.feature.ModelFeatureRenderer;
import net.minecraft.client.renderer.item.ItemModelResolver;
import net.minecraft.client.renderer.item.ItemStackRenderState;
import net.minecraft.client.renderer.state.level.CameraRenderState;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.util.LightCoordsUtil;
import net.minecraft.util.Mth;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

import org.jspecify.annotations.Nullable;

/** Renders the table's displayed item floating above the pedestal, spinning faster and higher once powered. */
public class TransmutationTableRenderer
        implements BlockEntityRenderer<TransmutationTableBlockEntity, TransmutationTableRenderer.State> {
    /**
     * Turns item stacks into renderable model state; taken once from the provider context.
     */
    private final ItemModelResolver itemModels;

    public TransmutationTableRenderer(BlockEntityRendererProvider.Context context) {
        this.itemModels = context.itemModelResolver();
    }

    @Override
    public State createRenderState() {
        return new State();
    }

    @Override
    public void extractRenderState(TransmutationTableBlockEntity entity, State state, float partialTick,
            Vec3 cameraPosition, ModelFeatureRenderer.@Nullable CrumblingOverlay crumblingOverlay) {
        // The super call fills the shared block-entity fields before the table-specific ones are
        // added.
        BlockEntityRenderer.super.extractRenderState(entity, state, partialTick, cameraPosition, crumblingOverlay);
        Level level = entity.getLevel();
        // Clearing the item, rather than leaving it as it was, is what makes submit's isEmpty
        // check skip the draw.
        if (level == null || entity.displayedItem().isEmpty()) {
            state.item.clear();
            return;
        }
        // Adding partialTick gives a fractional time, so the spin and bob move smoothly between
        // ticks.
        state.time = level.getGameTime() + partialTick;
        state.power = entity.getBlockState().getValue(TransmutationTableBlock.POWER);
        // Light is sampled one block up, where the item floats, rather than inside the table
        // block.
        state.lightCoords = LightCoordsUtil.getLightCoords(level, entity.getBlockPos().above());
        // The block position, packed into a long and cut to an int, is the seed, so each table
        // keeps a stable per-position model variant.
        itemModels.updateForTopItem(state.item, entity.displayedItem(), ItemDisplayContext.GROUND,
                level, null, (int) entity.getBlockPos().asLong());
    }

    @Override
    public void submit(State state, PoseStack poseStack, SubmitNodeCollector nodeCollector,
            CameraRenderState cameraState) {
        if (state.item.isEmpty()) {
            return;
        }
        boolean powered = state.power > 0;
        // Sine of time/10 gives a bob of ±0.04 blocks, with a period of about 63 ticks (2π·10).
        float bob = Mth.sin(state.time / 10f) * 0.04f;
        poseStack.pushPose();
        // Centre of the block at one block up, or 1.15 when powered, plus the bob offset.
        poseStack.translate(0.5f, (powered ? 1.15f : 1f) + bob, 0.5f);
        // Keep the yaw within one full turn.
        poseStack.rotateDegrees(Axis.YP, (state.time * (powered ? 6f : 1.5f)) % 360f);
        poseStack.scale(0.75f, 0.75f, 0.75f);
        state.item.submit(poseStack, nodeCollector, state.lightCoords, OverlayTexture.NO_OVERLAY, 0);
        poseStack.popPose();
    }

    @Override
    public int getViewDistance() {
        // Tables farther than 32 blocks from the camera skip this renderer.
        return 32;
    }

    /** Per-frame state: the item's render state plus the pedestal's animation inputs. */
    public static class State extends BlockEntityRenderState {
        /**
         * Filled by the item model resolver; an empty state means there is nothing to draw.
         */
        final ItemStackRenderState item = new ItemStackRenderState();
        /**
         * Game time plus partial tick, in ticks; power holds the POWER value, and any value above
         * zero counts as powered.
         */
        float time;
        int power;
    }
}
