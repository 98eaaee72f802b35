// Stand-in of Minecraft's CycleButton: each click moves to the next value, shows it and reports it.
package net.minecraft.client.gui.components;

import java.util.List;
import java.util.function.Function;
import net.minecraft.network.chat.Component;

/**
 * The message shows only the current value, and a click always moves forward.
 */
public class CycleButton<T> extends AbstractWidget {
    private final Function<T, Component> valueText;
    private final List<T> values;
    private final OnValueChange<T> onValueChange;
    private int index;

    private CycleButton(int x, int y, int width, int height, Function<T, Component> valueText, List<T> values, int index,
                        OnValueChange<T> onValueChange) {
        super(x, y, width, height, valueText.apply(values.get(index)));
        this.valueText = valueText;
        this.values = values;
        this.index = index;
        this.onValueChange = onValueChange;
    }

    public static <T> Builder<T> builder(Function<T, Component> valueText) {
        return new Builder<>(valueText);
    }

    public T getValue() {
        return values.get(index);
    }

    @Override
    public void onClick(double mouseX, double mouseY) {
        // This always steps forward, where the game's CycleButton steps back while Shift is held.
        index = (index + 1) % values.size();
        setMessage(valueText.apply(getValue()));
        onValueChange.onValueChange(this, getValue());
    }

    @FunctionalInterface
    public interface OnValueChange<T> {
        void onValueChange(CycleButton<T> button, T value);
    }

    public static class Builder<T> {
        private final Function<T, Component> valueText;
        private List<T> values = List.of();
        private T initialValue;

        private Builder(Function<T, Component> valueText) {
            this.valueText = valueText;
        }

        @SafeVarargs
        public final Builder<T> withValues(T... values) {
            this.values = List.of(values);
            return this;
        }

        public Builder<T> withInitialValue(T value) {
            this.initialValue = value;
            return this;
        }

        /** Starts at the initial value, or the first value when it is not among them. */
        public CycleButton<T> create(int x, int y, int width, int height, Component name, OnValueChange<T> onValueChange) {
            // The name argument is not used, so the message is the value text alone. The game's
            // CycleButton shows the name and the value together unless it is set to show only the
            // value.
            int index = Math.max(0, values.indexOf(initialValue));
            return new CycleButton<>(x, y, width, height, valueText, values, index, onValueChange);
        }
    }
}
