/*
 * Draws the netherite crafter's screen: a 24-pixel progress arrow at (76, 35) and a 16 by 4 bar at
 * (8, 40), just above the blaze slot, showing blaze uses left against their maximum.
 */
package tormedor.simpeladdmod.menu.screen;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;

import tormedor.simpeladdmod.menu.Netherite_Crafter_Menu;

public class Netherite_Crafter_Screen extends Machine_Screen<Netherite_Crafter_Menu> {
    public Netherite_Crafter_Screen(Netherite_Crafter_Menu menu, Inventory inventory, Component title) {
        super(menu, inventory, title, "netherite_crafter");
    }

    @Override
    protected void renderProgress(GuiGraphics guiGraphics) {
        drawBar(guiGraphics, 76, 35, 0, 24, 16, menu.getProgress(), menu.getMaxProgress());
        drawBar(guiGraphics, 8, 40, 16, 16, 4, menu.getBlazeUses(), menu.getMaxBlazeUses());
    }
}
