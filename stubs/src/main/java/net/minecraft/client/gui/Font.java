// Stand-in for Minecraft's Font: the font screens draw text with.
package net.minecraft.client.gui;

public class Font {
}
