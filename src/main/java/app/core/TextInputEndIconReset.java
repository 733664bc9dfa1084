/*
 * Resetting the end icon detaches its click and long-click listeners and keeps its drawable and
 * content description.
 */
package app.core;

public final class TextInputEndIconReset extends TextInputEndIconDelegate {
    public TextInputEndIconReset(InputLayout inputLayout) {
        super(inputLayout);
    }

    @Override
    public void resetEndIcon() {
        inputLayout.setEndIconOnClickListener(null);
        inputLayout.setEndIconOnLongClickListener(null);
    }
}
