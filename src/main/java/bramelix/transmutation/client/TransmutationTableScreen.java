/*
 * Draws the transmutation table panel from one 256x256 texture and reads every live value (tier,
 * required tier, progress, charge, mode, candidates, selection) from the menu each frame. The
 * background pass blits tinted strips for progress and charge, plus hover-aware sprites for the
 * mode button and arrows. The label pass adds the required-tier name and the candidate counter,
 * and the tooltip pass picks a single hovered region. Right clicks on the mode button or the
 * arrows send container-button ids to the server through the game mode; all other clicks go to the
 * inherited handler. Drawing, tooltips and clicks all share one panel-local hit test.
 */
package bramelix.transmutation.client;

import bramelix.transmutation.Constants;
import bramelix.transmutation.item.Catalysts;
import bramelix.transmutation.menu.TransmutationTableMenu;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.player.Inventory;

/** The transmutation table GUI. */
public class TransmutationTableScreen extends AbstractContainerScreen<TransmutationTableMenu> {
    private static final Identifier BACKGROUND =
            Constants.id("textures/gui/transmutation_table.png");

    // Progress circle, filled in proportion to the current progress.
    private static final int CIRCLE_X = 64;
    private static final int CIRCLE_Y = 15;
    /**
     * Side of the square progress circle in pixels; its filled sprite sits at u=176 in the
     * texture.
     */
    private static final int CIRCLE = 52;
    // Catalyst-charge gauge, filled from the bottom up.
    private static final int GAUGE_X = 47;
    private static final int GAUGE_Y = 19;
    private static final int GAUGE_W = 6;
    /**
     * Lit gauge height is the charge fraction times this value, so a full charge fills all 48
     * pixels.
     */
    private static final int GAUGE_H = 48;
    /**
     * Opaque grey in ARGB for the counter text.
     */
    private static final int COUNT_COLOR = 0xFF707070;
    // Transmutation / dissolution mode toggle and the candidate-cycle arrows.
    private static final int MODE_X = 7;
    private static final int MODE_Y = 6;
    /**
     * The mode button is a 14x14 square. Its sprites sit at u=228 (idle) and u=242 (hovered), and
     * the dissolution row lies 14 pixels below the transmutation row.
     */
    private static final int MODE = 14;
    /**
     * Panel-local x of the two arrows; the counter text is centred near x=146, between them.
     */
    private static final int LEFT_X = 126;
    private static final int RIGHT_X = 159;
    private static final int ARROW_Y = 17;
    private static final int ARROW_W = 8;
    private static final int ARROW_H = 16;

    public TransmutationTableScreen(TransmutationTableMenu menu, Inventory inventory, Component title) {
        // A panel of 176x166 pixels, drawn from the top-left of the texture.
        super(menu, inventory, title, 176, 166);
    }

    @Override
    protected void init() {
        super.init();
        // Centre the title over the panel.
        titleLabelX = (imageWidth - font.width(title)) / 2;
    }

    @Override
    public void extractBackground(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        super.extractBackground(graphics, mouseX, mouseY, partialTick);
        int x = leftPos;
        int y = topPos;
        // The texture size of 256x256 is passed so that pixel UVs are normalised correctly.
        graphics.blit(RenderPipelines.GUI_TEXTURED, BACKGROUND, x, y, 0, 0, imageWidth, imageHeight, 256, 256);

        // Progress: fill the circle, tinted by the loaded tier's colour (or the required tier's
        // colour when no tier is loaded).
        int tier = menu.tier();
        // With no tier loaded (0), the required tier's colour shows what is needed instead.
        int color = Catalysts.rgb(tier == 0 ? menu.requiredTier() : tier);
        // ceil lights at least one row for any nonzero progress. A progress of 0.5 lights 26 rows,
        // and 0.01 lights ceil(0.52) = 1 row.
        int lit = Mth.ceil(menu.progress() * CIRCLE);
        if (lit > 0) {
            // A transmutation fills the circle from the bottom up; a dissolution from the top down.
            int v = menu.isDissolving() ? 0 : CIRCLE - lit;
            graphics.blit(RenderPipelines.GUI_TEXTURED, BACKGROUND,
                    x + CIRCLE_X, y + CIRCLE_Y + v, 176.0f, v, CIRCLE, lit, 256, 256, color);
        }

        // Catalyst charge, tinted by the loaded tier's colour.
        int charge = Mth.ceil(menu.charge() * GAUGE_H);
        // No gauge is drawn while no tier is loaded, whatever charge the menu reports.
        if (charge > 0 && tier > 0) {
            // The texture row 100 - charge keeps the strip's bottom fixed at v=100. A charge of 12
            // draws sprite rows 88..99 at panel-local y 55..66.
            graphics.blit(RenderPipelines.GUI_TEXTURED, BACKGROUND,
                    x + GAUGE_X, y + GAUGE_Y + GAUGE_H - charge, 176.0f, 100 - charge, GAUGE_W, charge,
                    256, 256, Catalysts.rgb(tier));
        }

        // Mode toggle button: hovering picks the column, the current mode picks the row.
        boolean overMode = inside(mouseX, mouseY, MODE_X, MODE_Y, MODE, MODE);
        // u of 228 or 242 chooses the idle or hovered column, and v of 0 or 14 chooses the mode
        // row.
        graphics.blit(RenderPipelines.GUI_TEXTURED, BACKGROUND, x + MODE_X, y + MODE_Y,
                overMode ? 242.0f : 228.0f, menu.isDissolving() ? MODE : 0, MODE, MODE, 256, 256);

        // Candidate-cycle arrows, shown only when there is more than one conversion to choose.
        if (menu.candidates() > 1) {
            boolean overLeft = inside(mouseX, mouseY, LEFT_X, ARROW_Y, ARROW_W, ARROW_H);
            boolean overRight = inside(mouseX, mouseY, RIGHT_X, ARROW_Y, ARROW_W, ARROW_H);
            // Left arrow sprites sit at u=228 and right ones at u=236, with v=28 when idle and
            // v=44 when hovered.
            graphics.blit(RenderPipelines.GUI_TEXTURED, BACKGROUND, x + LEFT_X, y + ARROW_Y,
                    228.0f, overLeft ? 44 : 28, ARROW_W, ARROW_H, 256, 256);
            graphics.blit(RenderPipelines.GUI_TEXTURED, BACKGROUND, x + RIGHT_X, y + ARROW_Y,
                    236.0f, overRight ? 44 : 28, ARROW_W, ARROW_H, 256, 256);
        }
    }

    @Override
    protected void extractLabels(GuiGraphicsExtractor graphics, int mouseX, int mouseY) {
        super.extractLabels(graphics, mouseX, mouseY);

        // The required tier, centred under the progress circle; dark red when not met.
        int required = menu.requiredTier();
        // A required tier of zero means there is no requirement, so no label is drawn.
        if (required > 0) {
            // The requirement counts as met if the loaded tier is high enough, or if the catalyst
            // the menu reports has a tier at least that high.
            boolean enough = menu.tier() >= required
                    || Catalysts.tier(menu.catalyst()) >= required;
            Component text = Catalysts.tierName(required);
            if (!enough) {
                // copy() gives a mutable component, which withStyle needs.
                text = text.copy().withStyle(ChatFormatting.DARK_RED);
            }
            // Label coordinates are panel-local. x=90 is the circle's centre (64 + 52/2), and y=68
            // lies just below its bottom edge at 67.
            graphics.centeredText(font, text, 90, 68, 0xFFFFFFFF);
        }

        // The candidate counter between the arrows, drawn at three-quarter scale.
        if (menu.candidates() > 1) {
            // selected is zero-based and shown one-based, so selection 0 of 3 reads "1/3".
            String count = (menu.selected() + 1) + "/" + menu.candidates();
            graphics.pose().pushMatrix();
            // 0.375 is half of the 0.75 scale, so the scaled text is centred at x=146. A 15-pixel
            // string starts at 146 - 5.625 = 140.375.
            graphics.pose().translate(146.0F - font.width(count) * 0.375F, 37.0F);
            graphics.pose().scale(0.75F, 0.75F);
            graphics.text(font, count, 0, 0, COUNT_COLOR, false);
            // Restoring the pose keeps the three-quarter scale from leaking into anything drawn
            // afterwards.
            graphics.pose().popMatrix();
        }
    }

    @Override
    protected void extractTooltip(GuiGraphicsExtractor graphics, int mouseX, int mouseY) {
        super.extractTooltip(graphics, mouseX, mouseY);
        // Only the first matching region adds lines, checked in the order mode button, gauge,
        // circle, arrows.
        List<Component> lines = new ArrayList<>();
        if (inside(mouseX, mouseY, MODE_X, MODE_Y, MODE, MODE)) {
            lines.add(Component.translatable(menu.isDissolving()
                    ? "gui.transmutation.mode.dissolution" : "gui.transmutation.mode.transmutation"));
            lines.add(Component.translatable(menu.isDissolving()
                    ? "gui.transmutation.mode.dissolution.hint" : "gui.transmutation.mode.transmutation.hint")
                    .withStyle(ChatFormatting.GRAY));
            lines.add(Component.translatable("gui.transmutation.mode.switch").withStyle(ChatFormatting.DARK_GRAY));
        } else if (inside(mouseX, mouseY, GAUGE_X, GAUGE_Y, GAUGE_W, GAUGE_H)) {
            int tier = menu.tier();
            // Tier 0 means no catalyst is loaded, so a single empty-gauge line is shown.
            if (tier == 0) {
                lines.add(Component.translatable("gui.transmutation.charge.empty"));
            } else {
                lines.add(Component.translatable("gui.transmutation.charge", Catalysts.tierName(tier)));
                // Eternal catalysts show a fixed line in place of the remaining percentage.
                if (menu.isEternal()) {
                    lines.add(Component.translatable("tooltip.transmutation.catalyst.eternal")
                            .withStyle(ChatFormatting.DARK_GREEN));
                } else {
                    // The percentage is rounded up, so a charge of 0.421 reads 43%.
                    lines.add(Component.translatable("gui.transmutation.charge.left",
                            Mth.ceil(menu.charge() * 100.0F)).withStyle(ChatFormatting.GRAY));
                }
            }
        } else if (inside(mouseX, mouseY, CIRCLE_X, CIRCLE_Y, CIRCLE, CIRCLE) && menu.requiredTier() > 0) {
            // Progress is rounded down, so 100% appears only when it is complete; 0.999 reads 99%.
            lines.add(Component.translatable("gui.transmutation.progress",
                    Mth.floor(menu.progress() * 100.0F)));
            lines.add(Component.translatable("gui.transmutation.required",
                    Catalysts.tierName(menu.requiredTier())).withStyle(ChatFormatting.GRAY));
        } else if (menu.candidates() > 1
                && (inside(mouseX, mouseY, LEFT_X, ARROW_Y, ARROW_W, ARROW_H)
                || inside(mouseX, mouseY, RIGHT_X, ARROW_Y, ARROW_W, ARROW_H))) {
            lines.add(Component.translatable("gui.transmutation.cycle"));
        }
        // The tooltip is set only when some region added lines.
        if (!lines.isEmpty()) {
            graphics.setComponentTooltipForNextFrame(font, lines, mouseX, mouseY);
        }
    }

    @Override
    public boolean mouseClicked(MouseButtonEvent event, boolean doubleClick) {
        // Event coordinates are doubles and are truncated to match the integer hit tests.
        int mouseX = (int) event.x();
        int mouseY = (int) event.y();
        // Right clicks toggle the mode or cycle the candidate; other clicks fall through to vanilla.
        if (event.button() == 1) {
            // The mode button is tested first. The arrows respond only while they are drawn, that
            // is, with more than one candidate.
            if (inside(mouseX, mouseY, MODE_X, MODE_Y, MODE, MODE)) {
                return press(TransmutationTableMenu.BUTTON_MODE);
            }
            if (menu.candidates() > 1 && inside(mouseX, mouseY, LEFT_X, ARROW_Y, ARROW_W, ARROW_H)) {
                return press(TransmutationTableMenu.BUTTON_PREVIOUS);
            }
            if (menu.candidates() > 1 && inside(mouseX, mouseY, RIGHT_X, ARROW_Y, ARROW_W, ARROW_H)) {
                return press(TransmutationTableMenu.BUTTON_NEXT);
            }
        }
        // Left clicks, and right clicks outside these regions, reach the inherited slot handling.
        return super.mouseClicked(event, doubleClick);
    }

    /** Sends a container-button press to the server and plays the standard click. */
    private boolean press(int button) {
        // Without a game mode no packet is sent, but the sound still plays and the click is still
        // reported as handled.
        if (minecraft.gameMode != null) {
            minecraft.gameMode.handleInventoryButtonClick(menu.containerId, button);
        }
        minecraft.getSoundManager().play(SimpleSoundInstance.forUI(SoundEvents.UI_BUTTON_CLICK, 1.0F));
        // Returning true marks the click as consumed, so the inherited handler does not also act
        // on it.
        return true;
    }

    /** Whether a screen-space mouse position falls inside a rectangle given in GUI-local coordinates. */
    private boolean inside(int mouseX, int mouseY, int x, int y, int width, int height) {
        // Bounds are half-open in panel-local space. For the mode button (x=7, width 14), local x
        // 7..20 hits and 21 misses.
        int localX = mouseX - leftPos;
        int localY = mouseY - topPos;
        return localX >= x && localX < x + width && localY >= y && localY < y + height;
    }
}
