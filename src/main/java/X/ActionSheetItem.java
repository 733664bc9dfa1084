/*
 * Mutable row model with a self-referencing type parameter so subclasses are typed as themselves;
 * a new item has null text and action, highlighted false and highlightType 0, which selects the
 * alternate colour.
 */
package X;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * One row of a TuxActionSheet: its text (or a string resource when text is null), whether it is
 * highlighted (highlightType 1 = the primary highlight colour, else the alternate one), and the
 * action run when the row is tapped.
 */
public class ActionSheetItem<T extends ActionSheetItem<T>> {
    public CharSequence text;
    public Integer textRes;
    public boolean highlighted;
    public int highlightType;
    public Function0<Unit> action;
}
