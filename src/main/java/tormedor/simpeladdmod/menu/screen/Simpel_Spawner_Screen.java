/*
 * Draws the spawner's screen: a 24-pixel progress arrow at (26, 17) beside the egg slot and a 30
 * by 4 copper bar at (26, 56); with copper at 10 of 30, the bar is 10 pixels wide.
 */
package tormedor.simpeladdmod.menu.screen;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;

import tormedor.simpeladdmod.menu.Simpel_Spawner_Menu;

public class Simpel_Spawner_Screen extends Machine_Screen<Simpel_Spawner_Menu> {
    public Simpel_Spawner_Screen(Simpel_Spawner_Menu menu, Inventory inventory, Component title) {
        super(menu, inventory, title, "simpel_spawner");
    }

    @Override
    protected void renderProgress(GuiGraphics guiGraphics) {
        drawBar(guiGraphics, 26, 17, 0, 24, 16, menu.getProgress(), menu.getMaxProgress());
        drawBar(guiGraphics, 26, 56, 16, 30, 4, menu.getCopperLevel(), menu.getMaxCopper());
    }
}
