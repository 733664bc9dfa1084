/*
 * Adds a subtitle field to the self-typed action sheet item; it is null until set.
 */
package X;

/** An action sheet row with a second line of text under its title. */
public class SubtitleActionItem extends ActionSheetItem<SubtitleActionItem> {
    public String subtitle;
}
