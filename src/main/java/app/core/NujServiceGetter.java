/*
 * Returns the NUJServiceImpl singleton from getInstance() each time it is invoked, as a
 * no-argument Kotlin function.
 */
package app.core;

import com.ss.android.ugc.aweme.minilite.nuj.NUJServiceImpl;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class NujServiceGetter extends Lambda implements Function0 {
    public NujServiceGetter() {
        super(0);
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return NUJServiceImpl.getInstance();
    }
}
