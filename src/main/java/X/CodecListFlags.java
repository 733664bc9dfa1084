/*
 * SKIP_CODEC_LIST's create ignores its arguments and always returns FALSE.
 */
package X;

import app.core.LazyValue;

/** Switch for the codec-list preload; off unless a setting turns it on. */
public final class CodecListFlags {
    public static final LazyValue<Boolean> SKIP_CODEC_LIST = new LazyValue<Boolean>() {
        @Override
        public Boolean create(Object... args) {
            return Boolean.FALSE;
        }
    };
}
