/*
 * Confirm-button listener for the EU_COOKIES dialog. acceptConsent stores the flag and dismisses
 * the dialog before the caller's onAccept runs.
 */
package app.core;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class EuCookiesConsentClickListener implements View.OnClickListener {

    public final Function0<Unit> onAccept;


    public EuCookiesConsentClickListener(final Function0<Unit> onAccept) {
        this.onAccept = onAccept;

    }

    @Override
    public final void onClick(View it) {
        ConsentDialog.acceptConsent();
        onAccept.invoke();
    }
}
