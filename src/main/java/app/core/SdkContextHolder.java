/*
 * Central holder from which the SDK reaches its Android context, preference files, secure random
 * source and lazily built network clients and APIs. Several providers are constructed with this
 * holder, which gives them access to it when they build. getContext and the preference getters
 * need currentContext or fallbackContext set first, and requireAppInfo needs currentContext;
 * otherwise they throw SdkNotInitializedException. Every failure leaves through sneakyThrow
 * unwrapped.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import java.security.SecureRandom;

/**
 * Holds the application context and the lazily built HTTP clients and APIs. Creating each value is
 * deferred until its getValue is first called.
 */
public final class SdkContextHolder {
    public final LazyValue lazyDefaults = LazyFactory.lazy(AndroidKeyStoreProvider.INSTANCE);
    /**
     * Volatile so a context published on one thread is seen by getContext and requireAppInfo on
     * others.
     */
    public volatile UserRequestContext currentContext;
    /**
     * Consulted only when currentContext or its applicationContext is null; it is not volatile, so
     * other threads may not see a new value without other synchronization.
     */
    public Context fallbackContext;
    public final LazyValue lazyNetwork = LazyFactory.lazy(new LoggingOkHttpClientProvider(this));
    public final LazyValue lazyStorage = LazyFactory.lazy(new LoggingRetrofitProvider(this));
    public final LazyValue lazyCrypto = LazyFactory.lazy(new ConfigurationOkHttpClientProvider(this));
    public final LazyValue lazyCache = LazyFactory.lazy(new ConfigurationRetrofitProvider(this));
    public final LazyValue lazyClock = LazyFactory.lazy(PkiOkHttpClientProvider.INSTANCE);
    public final LazyValue lazyEventBus = LazyFactory.lazy(new PkiRetrofitProvider(this));
    public final LazyValue lazyLocale = LazyFactory.lazy(DefaultOkHttpClientProvider.INSTANCE);
    public final LazyValue lazyKeyStore = LazyFactory.lazy(new ChallengeRetrofitProvider(this));
    public final LazyValue lazyAppContext = LazyFactory.lazy(new OkHttpClientFactory(this));
    public final LazyValue lazyConfig = LazyFactory.lazy(new SamplingRetrofitProvider(this));

    /**
     * Each getter casts its lazy value, so a provider of another type fails with
     * ClassCastException.
     */
    public final ConfigApi getCache() {
        return (ConfigApi) this.lazyCache.getValue();
    }

    public final LogsApi getStorage() {
        return (LogsApi) this.lazyStorage.getValue();
    }

    public final SampleApi getConfig() {
        return (SampleApi) this.lazyConfig.getValue();
    }

    /**
     * Prefers the applicationContext of currentContext and falls back to fallbackContext. If both
     * are null it throws SdkNotInitializedException.
     */
    public final Context getContext() {
        try {
            // The volatile field is read once into a local, so a concurrent change can't null it
            // between the check and the use.
            UserRequestContext appInfo = this.currentContext;
            // e.g. currentContext set with a null applicationContext and fallbackContext set: the
            // fallback is returned; with both null the exception is thrown.
            Context contextFromInfo = appInfo != null ? appInfo.applicationContext : null;
            if (contextFromInfo == null && (contextFromInfo = this.fallbackContext) == null) {
                throw new SdkNotInitializedException("");
            }

            return contextFromInfo;
        } catch (Throwable throwable) {
            // The catch only routes failures through sneakyThrow; the SdkNotInitializedException
            // thrown above leaves as the same object.
            throw sneakyThrow(throwable);
        }
    }

    public final SharedPreferences getPreferences() {
        // Both preference files go through getContext and throw the same way when no context is
        // set.
        return SafeSharedPreferences.getSharedPreferences(getContext(), 0, "config");
    }

    public final SharedPreferences getCrashlogPreferences() {
        return SafeSharedPreferences.getSharedPreferences(getContext(), 0, "ttpCrashlog");
    }

    public final SecureRandom createSecureRandom() {
        try {
            // getInstanceStrong exists only from API 26. Its checked NoSuchAlgorithmException is
            // rethrown unwrapped.
            if (Build.VERSION.SDK_INT >= 26) {
                return SecureRandom.getInstanceStrong();
            }
            // Both branches build a new generator per call, so callers never share one through
            // this method.
            return new SecureRandom();
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Unlike getContext there is no fallback, so a null currentContext always throws.
     */
    public final UserRequestContext requireAppInfo() {
        try {
            UserRequestContext info = this.currentContext;
            if (info == null) {
                throw new SdkNotInitializedException("");
            }

            return info;
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any throwable, checked or not, without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at each call, so no throws clause is demanded, and the
        // erased cast checks nothing; the declared return type lets callers write throw
        // sneakyThrow(...) so Java treats the path as ending.
        throw (T) thrown;
    }
}
