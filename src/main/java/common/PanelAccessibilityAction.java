/*
 * An accessibility command bound to a TuxPanel; performing it always dismisses the panel.
 */
package common;

import android.view.View;

import androidx.core.view.accessibility.AccessibilityViewCommand;

import com.bytedance.tux.sheet.intro.TuxPanel;

/** The accessibility action of a panel without a back button: closes the panel. */
public final class PanelAccessibilityAction implements AccessibilityViewCommand {
    public final TuxPanel panel;

    public PanelAccessibilityAction(TuxPanel panel) {
        this.panel = panel;
    }

    @Override
    public boolean perform(View view, CommandArguments arguments) {
        panel.dismiss();
        // Returning true tells the accessibility framework the action was handled, whatever
        // arguments were passed.
        return true;
    }
}
