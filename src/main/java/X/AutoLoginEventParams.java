/*
 * The four values are set once in the constructor into final fields. The Bundle itself can still
 * be changed by anyone holding a reference to it.
 */
package X;

import android.os.Bundle;

/**
 * The common parameters of a login event: the page's extras, enter_from, enter_method and
 * enter_type.
 */
public final class AutoLoginEventParams {
    public final Bundle extras;
    public final String enterFrom;
    public final String enterMethod;
    public final String enterType;

    public AutoLoginEventParams(Bundle extras, String enterFrom, String enterMethod, String enterType) {
        this.extras = extras;
        this.enterFrom = enterFrom;
        this.enterMethod = enterMethod;
        this.enterType = enterType;
    }
}
