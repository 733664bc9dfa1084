/*
 * Immutable row model. description and iconRes may be null for a text-only row, which is why the
 * icon is a boxed Integer rather than an int.
 */
package common;

/** One row of an intro panel: its text, an optional description below it and an optional icon. */
public class IntroItem {
    public final CharSequence text;
    public final CharSequence description;
    public final Integer iconRes;

    public IntroItem(CharSequence text, CharSequence description, Integer iconRes) {
        this.text = text;
        this.description = description;
        this.iconRes = iconRes;
    }

    public CharSequence getText() {
        return text;
    }

    public CharSequence getDescription() {
        return description;
    }

    public Integer getIconRes() {
        return iconRes;
    }
}
