/*
 * Adds no fields; only its type tells the panel to show a radio row.
 */
package common;

/** An intro panel row with a radio button at its end (the panel then shows its rows as a selectable card). */
public class RadioIntroItem extends IntroItem {
    public RadioIntroItem(CharSequence text, CharSequence description, Integer iconRes) {
        super(text, description, iconRes);
    }
}
