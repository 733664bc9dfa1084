/*
 * Supplies series-center settings: a config map, an enabled flag and a grid column count; the
 * Companion exposes a lazily built implementation.
 */
package com.ss.android.ugc.aweme.appdiff;

import X.AbSettings;
import X.ColumnCountFlag;
import X.EmptyMaps;
import kotlin.LazyKt;
import X.SeriesCenterSwitch;
import X._9u3;

import java.util.Map;

public interface ISeriesCenterConfigAppDiffProtocol {
    final class Companion {
        /**
         * Fallback with an empty config map; its enabled flag and column count still come from
         * shared switches.
         */
        public static final class DowngradeInstance implements ISeriesCenterConfigAppDiffProtocol {
            @Override
            public final Map<String, Object> getConfigMap() {
                return EmptyMaps.empty();
            }

            @Override
            public final boolean isEnabled() {
                return SeriesCenterSwitch.check();
            }

            @Override
            public final int getColumnCount() {
                // Two columns when the flag holds true, otherwise three.
                return (Boolean) ColumnCountFlag.VALUE.getValue() ? 2 : 3;
            }
        }

        public static final Companion INSTANCE;
        public static final _9u3<ISeriesCenterConfigAppDiffProtocol> lazyInstance;

        static {
            INSTANCE = new Companion();
            // The initializer only runs on the first getValue(), so nothing is built while the
            // class loads.
            lazyInstance = LazyKt.lazy(AbSettings.getInitializer(92));
        }
    }

    Companion COMPANION_INSTANCE = Companion.INSTANCE;

    int getColumnCount();

    Map<String, Object> getConfigMap();

    boolean isEnabled();
}
