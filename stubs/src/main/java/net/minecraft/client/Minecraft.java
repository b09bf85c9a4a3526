// Stand-in for Minecraft's client: holds the open screen.
package net.minecraft.client;

import net.minecraft.client.gui.screens.Screen;
import org.jspecify.annotations.Nullable;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();
    public @Nullable Screen screen;

    public static Minecraft getInstance() { return INSTANCE; }

    public void setScreen(@Nullable Screen screen) {
        this.screen = screen;
        // Uses a fixed 427 by 240 size, where the real client uses the window's scaled size.
        if (screen != null) screen.init(427, 240);
    }
}
