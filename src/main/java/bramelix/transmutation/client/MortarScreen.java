package bramelix.transmutation.client;

import bramelix.transmutation.Constants;
import bramelix.transmutation.menu.MortarMenu;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.player.Inventory;

/** The Mortar and Pestle GUI. */
public class MortarScreen extends AbstractContainerScreen<MortarMenu> {
    private static final Identifier BACKGROUND =
            Constants.id("textures/gui/mortar_and_pestle.png");

    public MortarScreen(MortarMenu menu, Inventory inventory, Component title) {
        // Panel size 176×166, like the table; the texture atlas is 256×256.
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
        graphics.blit(RenderPipelines.GUI_TEXTURED, BACKGROUND, leftPos, topPos, 0, 0, imageWidth, imageHeight, 256, 256);
    }
}
