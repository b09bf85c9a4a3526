/*
 * Draws the crop growth screen from textures/gui/crop_growth_gui.png and fills a 24 by 16 progress
 * arrow at (66, 35) as progress rises toward its maximum; 50 of 100, for example, draws 12 pixels.
 */
package tormedor.simpeladdmod.menu.screen;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;

import tormedor.simpeladdmod.menu.Crop_Growth_Menu;

public class Crop_Growth_Screen extends Machine_Screen<Crop_Growth_Menu> {
    public Crop_Growth_Screen(Crop_Growth_Menu menu, Inventory inventory, Component title) {
        super(menu, inventory, title, "crop_growth");
    }

    @Override
    protected void renderProgress(GuiGraphics guiGraphics) {
        drawBar(guiGraphics, 66, 35, 0, 24, 16, menu.getProgress(), menu.getMaxProgress());
    }
}
