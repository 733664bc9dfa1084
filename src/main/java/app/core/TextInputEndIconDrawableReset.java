/*
 * Resetting the end icon clears its click listener, drawable and content description on the
 * wrapped layout, and leaves the long-click listener in place.
 */
package app.core;

public final class TextInputEndIconDrawableReset extends TextInputEndIconDelegate {
    public TextInputEndIconDrawableReset(InputLayout inputLayout) {
        super(inputLayout);
    }

    @Override
    public void resetEndIcon() {
        inputLayout.setEndIconOnClickListener(null);
        inputLayout.setEndIconDrawable(null);
        inputLayout.setEndIconContentDescription(null);
    }
}
