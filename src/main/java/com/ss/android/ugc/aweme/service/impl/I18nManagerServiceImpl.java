package com.ss.android.ugc.aweme.service.impl;

import android.content.Context;

import com.ss.android.ugc.aweme.language.I18nManagerService;

import java.util.Locale;

/**
 * The app's language is the one its resources are configured with; the region is that locale's
 * country.
 */
public final class I18nManagerServiceImpl implements I18nManagerService {
    @Override
    public Locale getCurrentI18nItem(Context context) {
        if (context != null && !context.getResources().getConfiguration().getLocales().isEmpty()) {
            return context.getResources().getConfiguration().getLocales().get(0);
        }
        return Locale.getDefault();
    }

    @Override
    public String getRegion() {
        return Locale.getDefault().getCountry();
    }
}
