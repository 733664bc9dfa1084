/*
 * Concrete BaseContextProducer that passes its Context and boolean flag straight to the superclass
 * constructor.
 */
package app.core;

import android.content.Context;

public final class ContextAwareProducer extends BaseContextProducer {
    public ContextAwareProducer(Context context, boolean param) {
        super(context, param);
    }
}
