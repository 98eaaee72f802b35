// Stand-in of Minecraft's AbstractWidget: a box on a screen with a message, clicked by position.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.network.chat.Component;

public abstract class AbstractWidget {
    private static final Font MESSAGE_FONT = new Font();
    private final int x;
    private final int y;
    protected int width;
    protected int height;
    private Component message;

    public AbstractWidget(int x, int y, int width, int height, Component message) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.message = message;
    }

    public void render(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        renderWidget(guiGraphics, mouseX, mouseY, partialTick);
    }

    /** Draws the message centred in the box, as buttons and sliders do. */
    protected void renderWidget(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        guiGraphics.drawCenteredString(MESSAGE_FONT, message, x + width / 2, y + (height - 8) / 2, 0xFFFFFF);
    }

    protected void updateWidgetNarration(NarrationElementOutput output) {
    }

    /**
     * Ignores the button and checks neither active nor visible, unlike Minecraft, which clicks
     * only with a valid button on an active, visible widget.
     */
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        if (mouseX >= x && mouseY >= y && mouseX < x + width && mouseY < y + height) {
            onClick(mouseX, mouseY);
            return true;
        }
        return false;
    }

    public void onClick(double mouseX, double mouseY) {
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public void setMessage(Component message) {
        this.message = message;
    }
}
