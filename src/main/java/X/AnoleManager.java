/*
 * Holds one static instance and a lazily built AnoleAdapter, created on the first
 * featureAdapter.getValue() call and reused afterwards.
 */
package X;

import com.ss.android.ugc.aweme.api.AnoleAdapter;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * The Anole local-test tool's holder: its feature adapter, made on first use (the debug page reads it).
 */
public final class AnoleManager {
    public static final AnoleManager INSTANCE = new AnoleManager();
    public static final Lazy<AnoleAdapter> featureAdapter = LazyKt.lazy(AnoleAdapter::new);

    private AnoleManager() {
    }
}
