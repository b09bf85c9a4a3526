package tormedor.simpeladdmod.menu.screen;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.player.Inventory;

import tormedor.simpeladdmod.init.Mod_Constants;
import tormedor.simpeladdmod.menu.Machine_Menu;

/**
 * The machine screens: the background texture textures/gui/&lt;name&gt;_gui.png, then the
 * machine's own progress drawn from the menu's data values.
 */
public abstract class Machine_Screen<T extends Machine_Menu> extends AbstractContainerScreen<T> {
    private final Identifier texture;

    protected Machine_Screen(T menu, Inventory inventory, Component title, String name) {
        super(menu, inventory, title);
        this.texture = Mod_Constants.id("textures/gui/" + name + "_gui.png");
    }

    @Override
    protected void renderBg(GuiGraphics guiGraphics, float partialTick, int mouseX, int mouseY) {
        guiGraphics.blit(RenderPipelines.GUI_TEXTURED, texture, leftPos, topPos, 0, 0, imageWidth, imageHeight, 256, 256);
        renderProgress(guiGraphics);
    }

    protected abstract void renderProgress(GuiGraphics guiGraphics);

    /**
     * Draws the part of a bar of the given full width that the value has reached, from the
     * texture's spare area at (176, v).
     */
    protected void drawBar(GuiGraphics guiGraphics, int x, int y, int v, int fullWidth, int height, int value, int max) {
        if (value > 0 && max > 0) {
            guiGraphics.blit(RenderPipelines.GUI_TEXTURED, texture, leftPos + x, topPos + y, 176, v, Math.min(fullWidth, fullWidth * value / max), height, 256, 256);
        }
    }
}
