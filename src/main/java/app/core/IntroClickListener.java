/*
 * A click handler for the intro popup's action button. It logs the click, dismisses the popup's
 * dialog, and records a shortcut click only when the ready text is showing.
 */
package app.core;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

/**
 * The intro popup's action: closes the popup and, once the full app is ready, opens the feature
 * there.
 */
public final class IntroClickListener implements View.OnClickListener {
    public final IntroPopup popup;
    public final StyledDialog dialog;

    public IntroClickListener(IntroPopup popup, StyledDialog dialog) {
        this.popup = popup;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        popup.logEvent("func_loading_popup_click", null);
        dialog.dismiss();
        // The cast needs a FragmentActivity, so the click is not tracked in any other kind of
        // activity; the shortcut name is "shortcut_" followed by the popup type.
        if (popup.shown && popup.activity instanceof FragmentActivity) {
            ShortcutTracker.track((FragmentActivity) popup.activity, "shortcut_" + popup.type, "click_button", popup.type, null);
        }
    }
}
