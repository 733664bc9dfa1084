/*
 * Maps an Aweme to its aid field as a one-argument Kotlin function; an argument that is not an
 * Aweme fails the cast and throws.
 */
package app.core;

import com.ss.android.ugc.aweme.minilite.feed.model.Aweme;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class AwemeAidGetter extends Lambda implements Function1 {
    public AwemeAidGetter() {
        super(1);
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object aweme) {
        return ((Aweme) aweme).aid;
    }
}
