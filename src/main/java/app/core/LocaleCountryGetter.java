/*
 * Returns the captured Locale's country code, which is empty when the locale has none. The
 * argument is ignored. LocaleCountryProvider runs it through CertResultWrapper.
 */
package app.core;

import kotlin.jvm.internal.Lambda;

import java.util.Locale;

import kotlin.jvm.functions.Function1;

public final class LocaleCountryGetter extends Lambda implements Function1 {
    public final Locale locale;

    public LocaleCountryGetter(Locale locale) {
        super(1);
        this.locale = locale;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        return this.locale.getCountry();
    }
}
