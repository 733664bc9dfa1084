package app.core;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The action a dialog runs when it is dismissed.
 */
public interface DialogDismissAction extends Function0<Unit> {
}
