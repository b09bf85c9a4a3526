/*
 * Draws the netherite grinder's screen: a 16-pixel progress bar for each of the four lanes, each
 * from its own data value against the shared maximum, plus a thin bar under the grinding slot for
 * grinds left.
 */
package tormedor.simpeladdmod.menu.screen;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;

import tormedor.simpeladdmod.menu.Grinder_Netherite_Menu;

public class Grinder_Netherite_Screen extends Machine_Screen<Grinder_Netherite_Menu> {
    public Grinder_Netherite_Screen(Grinder_Netherite_Menu menu, Inventory inventory, Component title) {
        super(menu, inventory, title, "grinder_netherite");
    }

    @Override
    protected void renderProgress(GuiGraphics guiGraphics) {
        // Each lane bar sits at x 44 + lane*18, between that lane's input and output; lane 3 is at
        // x 98.
        for (int lane = 0; lane < 4; lane++) {
            drawBar(guiGraphics, 44 + lane * 18, 35, 0, 16, 16, menu.getProgress(lane), menu.getMaxProgress());
        }
        drawBar(guiGraphics, 8, 55, 16, 16, 4, menu.getGrindsLeft(), menu.getMaxGrinds());
    }
}
