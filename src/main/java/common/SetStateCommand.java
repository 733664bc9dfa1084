/*
 * An accessibility command bound to one sheet behavior and one target state. When performed, it
 * passes that stored state to the behavior's setState and uses neither the view nor the arguments.
 */
package common;

import android.view.View;

import androidx.core.view.accessibility.AccessibilityViewCommand;

import com.bytedance.tux.sheet.sheet.TuxSheetBehavior;

/** Accessibility action that moves the sheet to a state. */
public final class SetStateCommand implements AccessibilityViewCommand {
    public final TuxSheetBehavior<View> behavior;
    public final int state;

    public SetStateCommand(TuxSheetBehavior<View> behavior, int state) {
        this.behavior = behavior;
        this.state = state;
    }

    @Override
    public boolean perform(View view, CommandArguments arguments) {
        behavior.setState(state);
        // Reports the action as handled even when the sheet was already in that state.
        return true;
    }
}
