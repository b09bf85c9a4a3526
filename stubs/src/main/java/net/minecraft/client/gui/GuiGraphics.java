// Stand-in for Minecraft's GuiGraphics: records what a screen draws instead of rendering it; textures must exist on the class path.
package net.minecraft.client.gui;

import com.mojang.blaze3d.pipeline.RenderPipeline;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.server.packs.ClasspathResources;

public class GuiGraphics {
    public final List<String> drawn = new ArrayList<>();

    public void blit(RenderPipeline pipeline, Identifier texture, int x, int y, float u, float v, int width, int height, int textureWidth, int textureHeight) {
        String file = "assets/" + texture.getNamespace() + "/" + texture.getPath();
        // Throws for a texture absent from the class path, where the real game draws its
        // missing-texture placeholder.
        if (!ClasspathResources.exists(file)) throw new IllegalStateException("Missing texture " + file);
        drawn.add("blit " + texture + " " + x + "," + y + " " + (int) u + "," + (int) v + " " + width + "x" + height);
    }

    public void drawString(Font font, Component text, int x, int y, int color, boolean dropShadow) { drawString(font, text.getString(), x, y, color, dropShadow); }

    public void drawString(Font font, String text, int x, int y, int color, boolean dropShadow) { drawn.add("text " + text + " " + x + "," + y); }
}
