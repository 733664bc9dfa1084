/*
 * Contract for a popup that is attached to a FrameLayout, moved by an offset, shown, hidden or
 * dismissed, reports dismissal through a DismissListener, and takes a no-argument Kotlin callback
 * via setPanel.
 */
package app.core;

import android.widget.FrameLayout;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public interface PopupView {
    void setDismissListener(DismissListener listener);

    void setOffset(float offsetX, float offsetY);

    void showWithParams(String title1, String title2, boolean showOnWifi, boolean showOnData, boolean highPriority);

    void showPopup();

    void dismissPopup();

    void hide();

    void attachToContainer(FrameLayout container);

    void setPanel(Function0<Unit> panel);

    void onHidden();

    void onShown();
}
