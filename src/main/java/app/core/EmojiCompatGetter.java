/*
 * Returns the EmojiCompat singleton through EmojiCompat.get(), which throws if EmojiCompat has not
 * been initialized before this call.
 */
package app.core;

import androidx.emoji2.text.EmojiCompat;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class EmojiCompatGetter extends Lambda implements Function0 {
    public EmojiCompatGetter() {
        super(0);
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return EmojiCompat.get();
    }
}
