/*
 * Wraps a config store so that any failure while reading or writing the current Orbucode config is
 * logged and turned into a ConfigLoadError or ConfigSaveError. Each method runs the store call,
 * catches a throwable as a failure result and checks for it afterwards.
 */
package app.core;

import kotlin.Unit;

public final class OrbucodeConfigAdapter implements ConfigProvider {
    public final ConfigStore store;

    public OrbucodeConfigAdapter(ConfigStore orbucodeConfigHolder) {
        this.store = orbucodeConfigHolder;
    }

    @Override
    public OrbuCodeConfig get() {
        try {
            Object result;
            try {
                // The cast runs inside the try, so a stored config of another type is also
                // reported as a load error.
                result = (OrbuCodeConfig) this.store.get();
            } catch (Throwable th) {
                result = new ResultFailure(th);
            }
            Throwable exception = ResultBox.exceptionOf(result);
            if (exception == null) {
                return (OrbuCodeConfig) result;
            }
            SdkLogCompanion.logger.error("Getting current Orbucode config error", LogTagHolder.TAG, exception);
            throw new ConfigLoadError(exception, ErrorCategory.INSTANCE);
        } catch (Throwable th2) {
            throw sneakyThrow(th2);
        }
    }

    @Override
    public void set(ArtefactConfig value) {
        try {
            Object result;
            try {
                // A value that is not an OrbuCodeConfig fails the cast and is reported as a save
                // error without reaching the store.
                this.store.set((OrbuCodeConfig) value);
                result = Unit.INSTANCE;
            } catch (Throwable th) {
                result = new ResultFailure(th);
            }
            Throwable exception = ResultBox.exceptionOf(result);
            if (exception != null) {
                SdkLogCompanion.logger.error("Setting current Orbucode config error", LogTagHolder.TAG, exception);
                throw new ConfigSaveError(exception, ErrorCategory.INSTANCE);
            }
        } catch (Throwable th2) {
            throw sneakyThrow(th2);
        }
    }

    // Rethrows any throwable, checked or not, without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
