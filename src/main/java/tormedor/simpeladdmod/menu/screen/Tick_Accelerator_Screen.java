/*
 * Draws the tick accelerator's screen. Instead of a bar, it prints the synced rate as text such as
 * x4 at (104, 39), in dark grey without a shadow.
 */
package tormedor.simpeladdmod.menu.screen;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;

import tormedor.simpeladdmod.menu.Tick_Accelerator_Menu;

public class Tick_Accelerator_Screen extends Machine_Screen<Tick_Accelerator_Menu> {
    public Tick_Accelerator_Screen(Tick_Accelerator_Menu menu, Inventory inventory, Component title) {
        super(menu, inventory, title, "tick_accelerator");
    }

    @Override
    protected void renderProgress(GuiGraphics guiGraphics) {
        guiGraphics.drawString(font, "x" + menu.getRate(), leftPos + 104, topPos + 39, 0x404040, false);
    }
}
