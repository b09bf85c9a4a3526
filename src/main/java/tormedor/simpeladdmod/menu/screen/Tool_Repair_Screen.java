/*
 * Draws the tool repair screen: a 24-pixel progress arrow at (80, 35) and a 16 by 4 bar under the
 * tool slot whose width is damage over max damage, so half damage gives 8 pixels.
 */
package tormedor.simpeladdmod.menu.screen;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;

import tormedor.simpeladdmod.menu.Tool_Repair_Menu;

public class Tool_Repair_Screen extends Machine_Screen<Tool_Repair_Menu> {
    public Tool_Repair_Screen(Tool_Repair_Menu menu, Inventory inventory, Component title) {
        super(menu, inventory, title, "tool_repair");
    }

    @Override
    protected void renderProgress(GuiGraphics guiGraphics) {
        drawBar(guiGraphics, 80, 35, 0, 24, 16, menu.getProgress(), menu.getMaxProgress());
        drawBar(guiGraphics, 56, 55, 16, 16, 4, menu.getDamage(), menu.getMaxDamage());
    }
}
