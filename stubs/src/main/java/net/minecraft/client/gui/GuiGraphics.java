// Stand-in of Minecraft's GuiGraphics: one frame; records the text drawn, with its positions, and blurs once.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.network.chat.Component;

public class GuiGraphics {
    public record Text(String text, int x, int y) {
    }

    private final List<Text> texts = new ArrayList<>();
    private boolean blurred;

    public List<Text> texts() {
        return texts;
    }

    /** Blurs away what this frame drew so far; a second blur in one frame fails, as in the game. */
    public void blur() {
        if (blurred) {
            throw new IllegalStateException("Can only blur once per frame");
        }
        blurred = true;
        texts.clear();
    }

    public void fill(int x1, int y1, int x2, int y2, int color) {
    }

    public void drawString(Font font, String text, int x, int y, int color, boolean dropShadow) {
        texts.add(new Text(text, x, y));
    }

    public void drawCenteredString(Font font, Component text, int x, int y, int color) {
        drawString(font, text.getString(), x - font.width(text.getString()) / 2, y, color, true);
    }
}
