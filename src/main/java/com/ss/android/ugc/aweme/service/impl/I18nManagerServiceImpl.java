/*
 * Supplies I18nManagerService lookups and answers locale questions. getCurrentI18nItem takes the
 * first locale of the context's configuration. It falls back to the JVM default for a null context
 * or an empty locale list. getRegion reads only the default locale's country.
 */
package com.ss.android.ugc.aweme.service.impl;

import X.ServiceRegistry;

import android.content.Context;

import com.ss.android.ugc.aweme.language.I18nManagerService;

import java.util.Locale;

/**
 * The app's language is the one its resources are configured with; the region is that locale's
 * country.
 */
public final class I18nManagerServiceImpl implements I18nManagerService {
    /**
     * A registered service wins. Otherwise one shared instance is created lazily, with a second
     * null check under the lock.
     */
    public static I18nManagerService createI18nManagerServicebyMonsterPlugin(boolean allowCache) {
        Object service = ServiceRegistry.getService(I18nManagerService.class, allowCache);
        if (service != null) {
            return (I18nManagerService) service;
        }
        if (ServiceRegistry.i18nManagerService == null) {
            synchronized (I18nManagerService.class) {
                if (ServiceRegistry.i18nManagerService == null) {
                    ServiceRegistry.i18nManagerService = new I18nManagerServiceImpl();
                }
            }
        }
        return ServiceRegistry.i18nManagerService;
    }

    @Override
    public Locale getCurrentI18nItem(Context context) {
        // Configuration.getLocales needs API 24. For example, a list of fr-FR then en-US yields
        // fr-FR.
        if (context != null && !context.getResources().getConfiguration().getLocales().isEmpty()) {
            return context.getResources().getConfiguration().getLocales().get(0);
        }
        return Locale.getDefault();
    }

    @Override
    public String getRegion() {
        // Uses the JVM default locale rather than a context, so it can disagree with
        // getCurrentI18nItem. A locale without a country gives an empty string.
        return Locale.getDefault().getCountry();
    }
}
