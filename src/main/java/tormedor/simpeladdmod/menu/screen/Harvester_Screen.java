/*
 * Draws the harvester's screen with one 24-pixel progress arrow at (48, 35), between the staff
 * slot and the output grid, read straight from data indices 0 and 1 because the menu has no named
 * getters.
 */
package tormedor.simpeladdmod.menu.screen;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;

import tormedor.simpeladdmod.menu.Harvester_Menu;

public class Harvester_Screen extends Machine_Screen<Harvester_Menu> {
    public Harvester_Screen(Harvester_Menu menu, Inventory inventory, Component title) {
        super(menu, inventory, title, "harvester");
    }

    @Override
    protected void renderProgress(GuiGraphics guiGraphics) {
        drawBar(guiGraphics, 48, 35, 0, 24, 16, menu.getData(0), menu.getData(1));
    }
}
