/*
 * A marker subclass of IntroItem; the text, description and optional icon resource pass through
 * unchanged.
 */
package common;

/** An intro panel row with a switch at its end (the panel then shows its rows as a selectable card). */
public class SwitchIntroItem extends IntroItem {
    public SwitchIntroItem(CharSequence text, CharSequence description, Integer iconRes) {
        super(text, description, iconRes);
    }
}
