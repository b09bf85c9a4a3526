// Stand-in for Minecraft's Screen: a titled screen of a size.
package net.minecraft.client.gui.screens;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public abstract class Screen {
    protected final Component title;
    protected final Font font = new Font();
    public int width;
    public int height;

    protected Screen(Component title) { this.title = title; }

    public final void init(int width, int height) {
        this.width = width;
        this.height = height;
        init();
    }

    protected void init() {
    }

    /**
     * Draws nothing here, whereas the real Screen draws its widgets.
     */
    public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
    }
}
