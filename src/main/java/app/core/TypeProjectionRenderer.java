/*
 * Renders a KTypeProjection as text. When its L is null the result is *; otherwise the result is
 * the text of its LB type, prefixed with in or out for those variances and left bare for
 * INVARIANT.
 */
package app.core;

import kotlin.jvm.functions.Function1;
import kotlin.reflect.KTypeProjection;

public final class TypeProjectionRenderer implements Function1 {
    public final KClassifierRenderer renderer;

    public TypeProjectionRenderer(KClassifierRenderer kClassifierRenderer) {
        this.renderer = kClassifierRenderer;
    }

    @Override
    public final Object invoke(Object obj) {
        KTypeProjection it = (KTypeProjection) obj;
        // Throws NullPointerException if renderer is null.
        this.renderer.getClass();

        if (it.L != null) {
            KType type = it.LB;

            KClassifierRenderer kClassifierRenderer = type instanceof KClassifierRenderer ? (KClassifierRenderer) type : null;
            String text;
            // A KClassifierRenderer type renders itself through render(true); any other type, or a
            // null render result, falls back to String.valueOf.
            if (kClassifierRenderer == null || (text = kClassifierRenderer.render(true)) == null) {
                text = String.valueOf(it.LB);
            }
            KVariance kVariance = it.L;

            if (kVariance != null) {
                switch (kVariance) {
                    case INVARIANT:
                        return text;
                    case IN:
                        return "in ".concat(text);
                    case OUT:
                        return "out ".concat(text);
                }
            }

            // Reached only when the variance is none of the three handled constants.
            throw new UnknownLazyModeException();
        }
        return "*";
    }
}
