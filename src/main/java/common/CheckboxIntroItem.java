/*
 * Adds no state of its own; the subtype alone tells the panel to draw a check box.
 */
package common;

/** An intro panel row with a check box at its end (the panel then shows its rows as a selectable card). */
public class CheckboxIntroItem extends IntroItem {
    public CheckboxIntroItem(CharSequence text, CharSequence description, Integer iconRes) {
        super(text, description, iconRes);
    }
}
