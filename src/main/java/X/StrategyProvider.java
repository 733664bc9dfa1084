/*
 * Wraps the string served for a key in a small immutable key/value holder, or returns null.
 */
package X;

import app.core.ExperimentSettings;

/**
 * Server strategies by key: the feature value the AB/settings payload serves for it, null when
 * none is served.
 */
public final class StrategyProvider {
    private StrategyProvider() {
    }

    public static Strategy getStrategy(String key) {
        // With a null default, an unserved key comes back as null here.
        String value = ExperimentSettings.getStringBySource(0, key, true, null);
        // Null stays null, so callers must check for it before reading featureValue.
        return value == null ? null : new Strategy(key, value);
    }

    public static final class Strategy {
        public final String key;
        public final String featureValue;

        public Strategy(String key, String featureValue) {
            this.key = key;
            this.featureValue = featureValue;
        }
    }
}
