/*
 * Builds a centered settings screen whose widgets write straight into Config.COMMON: a cycle
 * button for the proximity level (1 to 5) and two toggles for the spawn switches, each introduced
 * by a non-interactive text strip. init lays everything out relative to the screen center. It runs
 * again when the window is resized, so the widgets are rebuilt and the fields point at the new
 * ones. render draws the widgets and then the title. The Done button and onClose both hand control
 * back to the screen this one was opened from.
 */
package net.zaldabex.ravagersofthewild.client.gui;

import net.zaldabex.ravagersofthewild.config.Config;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.CycleButton;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class ConfigScreen extends Screen {
    private final Screen parent;
    /**
     * Reassigned on every init; not kept across rebuilds.
     */
    private CycleButton<Integer> proximityLevelButton;
    private Button wildRavagerSpawnToggle;
    private Button darkRavagerSpawnToggle;

    private static final int BUTTON_WIDTH = 100;
    private static final int BUTTON_HEIGHT = 20;
    private static final int SPACING = 15;

    public ConfigScreen(Screen parent) {
        super(Component.literal("Ravagers of the Wild Config"));
        this.parent = parent;
    }

    @Override
    protected void init() {
        super.init();

        // Skip widget layout while the screen has no size yet
        if (this.width <= 0 || this.height <= 0) return;

        // Every row is placed relative to the center. With a height of 240 (centerY 120), the rows
        // sit at y = 30 (helper text), 60 (proximity), 85 (wild label), 125 (wild toggle), 160
        // (dark label), 185 (dark toggle) and 215 (Done).
        int centerX = this.width / 2;
        int centerY = this.height / 2;

        // Helper text for proximity level
        this.addRenderableWidget(new AbstractWidget(
                0,
                centerY - 20 - 70,
                this.width,
                BUTTON_HEIGHT,
                Component.empty()) {
            @Override
            protected void renderWidget(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
                String helperText = "Sets the frequency of ravagers spawning: 1 = very common, 5 = very uncommon";
                int textWidth = ConfigScreen.this.font.width(helperText);
                int x = (this.width - textWidth) / 2;
                // Half-transparent black box, padded 5 px on each side and 10 px tall; the text is
                // drawn 2 px below the strip's top, without shadow.
                guiGraphics.fill(x - 5, this.getY(), x + textWidth + 5, this.getY() + 10, 0x80000000);
                guiGraphics.drawString(ConfigScreen.this.font, helperText, x, this.getY() + 2, 0xFFFFFF, false);
            }

            @Override
            public boolean mouseClicked(double mouseX, double mouseY, int button) {
                // Returning false lets clicks fall through to the other widgets instead of this
                // full-width strip consuming them.
                return false;
            }

            @Override
            public void updateWidgetNarration(NarrationElementOutput output) {
            }
        });

        // Proximity Level Config
        proximityLevelButton = CycleButton.builder((Integer level) ->
                        Component.literal("Proximity Level: " + level))
                .withValues(1, 2, 3, 4, 5)
                .withInitialValue(Config.COMMON.proximityLevel.get())
                .create(
                        centerX - (BUTTON_WIDTH / 2),
                        centerY - (BUTTON_HEIGHT + 20) - 20,
                        BUTTON_WIDTH, BUTTON_HEIGHT,
                        Component.empty(),
                        (button, value) -> {
                            // The level is set before updateProximityDistances is called, so that
                            // call sees the new value if it reads the config.
                            Config.COMMON.proximityLevel.set(value);
                            Config.updateProximityDistances();
                        }
                );

        this.addRenderableWidget(proximityLevelButton);

        // Wild Ravager Spawn Label
        this.addRenderableWidget(new AbstractWidget(
                0,
                centerY - BUTTON_HEIGHT - SPACING,
                this.width,
                BUTTON_HEIGHT,
                Component.empty()) {
            // Centered across the full-width strip, 5 px below its top, with no backing box,
            // unlike the helper text.
            @Override
            protected void renderWidget(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
                String labelText = "Enable wild ravager spawning";
                int labelWidth = font.width(labelText);
                int x = (this.width - labelWidth) / 2;
                guiGraphics.drawString(font, labelText, x, this.getY() + 5, 0xFFFFFF, false);
            }

            @Override
            public boolean mouseClicked(double mouseX, double mouseY, int button) {
                return false;
            }

            @Override
            public void updateWidgetNarration(NarrationElementOutput output) {
            }
        });

        // Wild Ravager Spawn Toggle
        wildRavagerSpawnToggle = Button.builder(
                        Component.literal(Config.isWildRavagerSpawningEnabled() ? "✓" : "✗"),
                        button -> {
                            // Flips the value read from Config rather than the button label, so
                            // the new state matches the config even if the label is out of date.
                            boolean newValue = !Config.isWildRavagerSpawningEnabled();
                            Config.COMMON.enableWildRavagerSpawning.set(newValue);
                            button.setMessage(Component.literal(newValue ? "✓" : "✗"));
                        })
                .bounds(
                        centerX - (BUTTON_WIDTH / 2),
                        centerY + 5,
                        BUTTON_WIDTH, BUTTON_HEIGHT
                )
                .build();

        this.addRenderableWidget(wildRavagerSpawnToggle);

        // Dark Ravager Spawn Label
        this.addRenderableWidget(new AbstractWidget(
                0,
                centerY + SPACING + BUTTON_HEIGHT + 5,
                this.width,
                BUTTON_HEIGHT,
                Component.empty()) {
            @Override
            protected void renderWidget(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
                String labelText = "Enable dark ravager spawning";
                int labelWidth = font.width(labelText);
                int x = (this.width - labelWidth) / 2;
                guiGraphics.drawString(font, labelText, x, this.getY() + 5, 0xFFFFFF, false);
            }

            @Override
            public boolean mouseClicked(double mouseX, double mouseY, int button) {
                return false;
            }

            @Override
            public void updateWidgetNarration(NarrationElementOutput output) {
            }
        });

        // Dark Ravager Spawn Toggle
        darkRavagerSpawnToggle = Button.builder(
                        Component.literal(Config.isDarkRavagerSpawningEnabled() ? "✓" : "✗"),
                        button -> {
                            // Same flip as the wild toggle, applied to the dark ravager switch.
                            boolean newValue = !Config.isDarkRavagerSpawningEnabled();
                            Config.COMMON.enableDarkRavagerSpawning.set(newValue);
                            button.setMessage(Component.literal(newValue ? "✓" : "✗"));
                        })
                .bounds(
                        centerX - (BUTTON_WIDTH / 2),
                        centerY + SPACING + (BUTTON_HEIGHT * 2) + 10,
                        BUTTON_WIDTH, BUTTON_HEIGHT
                )
                .build();

        this.addRenderableWidget(darkRavagerSpawnToggle);

        // Done Button
        this.addRenderableWidget(Button.builder(
                        Component.literal("Done"),
                        button -> onClose()
                )
                .bounds(
                        centerX - (BUTTON_WIDTH / 2),
                        centerY + SPACING + (BUTTON_HEIGHT * 3) + 20,
                        BUTTON_WIDTH, BUTTON_HEIGHT
                )
                .build());
    }

    @Override
    public void render(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTicks) {
        // super.render draws the background, which blurs once a frame, then the widgets; the
        // title at y = 20 goes on top. Drawn before it, the title would be covered.
        super.render(guiGraphics, mouseX, mouseY, partialTicks);
        guiGraphics.drawCenteredString(this.font, this.title, this.width / 2, 20, 0xFFFFFF);
    }

    @Override
    public void renderBackground(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTicks) {
        super.renderBackground(guiGraphics, mouseX, mouseY, partialTicks);
    }

    @Override
    public void onClose() {
        // Return to parent screen
        this.minecraft.setScreen(parent);
    }
}
