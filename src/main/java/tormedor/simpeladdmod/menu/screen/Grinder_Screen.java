/*
 * Draws the grinder's screen: a 24-pixel progress arrow at (80, 35) and a 16 by 4 bar under the
 * grinding slot showing grinds left against their maximum, both from the menu's synced data.
 */
package tormedor.simpeladdmod.menu.screen;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;

import tormedor.simpeladdmod.menu.Grinder_Menu;

public class Grinder_Screen extends Machine_Screen<Grinder_Menu> {
    public Grinder_Screen(Grinder_Menu menu, Inventory inventory, Component title) {
        super(menu, inventory, title, "grinder");
    }

    @Override
    protected void renderProgress(GuiGraphics guiGraphics) {
        drawBar(guiGraphics, 80, 35, 0, 24, 16, menu.getProgress(), menu.getMaxProgress());
        drawBar(guiGraphics, 8, 55, 16, 16, 4, menu.getGrindsLeft(), menu.getMaxGrinds());
    }
}
