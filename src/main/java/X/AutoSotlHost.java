/*
 * Implementations must supply the enter method and extras; the entry point, subtitle and
 * description all default to "". Because enter_from follows getEntryPoint, a page that overrides
 * neither reports an empty enter_from.
 */
package X;

import android.os.Bundle;

/**
 * A page or model of the auto login that reports login events: where it was entered from, the
 * login method and the extras sent with the events.
 */
public interface AutoSotlHost {
    String getEnterMethod();

    Bundle getExtras();

    /** Where the auto login was started ("launch", "homepage_hot"). */
    default String getEntryPoint() {
        return "";
    }

    /** The events' enter_from is the entry point, unless a page says otherwise. */
    default String getEnterFrom() {
        return getEntryPoint();
    }

    default String getSubtitle() {
        return "";
    }

    default String getDescription() {
        return "";
    }
}
