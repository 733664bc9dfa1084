/*
 * Declares lookups of the current Locale for a given context and of a region string.
 */
package com.ss.android.ugc.aweme.language;

import android.content.Context;

import java.util.Locale;

public interface I18nManagerService {
    Locale getCurrentI18nItem(Context context);

    String getRegion();
}
