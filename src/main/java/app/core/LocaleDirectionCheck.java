/*
 * Right-to-left check driven by the current default locale, which is read again on each call, so
 * locale changes take effect without a new instance; it has no direction source.
 */
package app.core;

import android.text.TextUtils;

import java.util.Locale;

public final class LocaleDirectionCheck extends DirectionCheckBase {
    public static final int FLAG_DEFAULT = 0;

    protected LocaleDirectionCheck() {
        super(null);
    }

    @Override // app.core.DirectionCheckBase
    public final boolean isRtl() {
        // 1 is View.LAYOUT_DIRECTION_RTL
        return TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == 1;
    }
}
