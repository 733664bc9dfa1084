/*
 * Interface only; each implementation decides how attach, bind, setTabName and clear act on its
 * own view.
 */
package X;

import android.view.ViewGroup;

/**
 * A pendant (the floating incentive widget) a BasePendantManager shows: attached into a container,
 * bound to its data and tab, cleared when hidden.
 */
public interface Pendant {
    boolean isAttached();

    void attach(ViewGroup container);

    void bind(PendantData data);

    void setTabName(String tabName);

    void clear();
}
