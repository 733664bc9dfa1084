/*
 * A shared empty list: size is always 0, so iteration ends at once and get always throws, while
 * AbstractList rejects adds.
 */
package X;

import com.ss.android.ugc.effectmanager.effect.model.Effect;

import java.util.AbstractList;

/**
 * The empty effect list a sticker list starts with.
 */
public final class EmptyEffects extends AbstractList<Effect> {
    public static final EmptyEffects INSTANCE = new EmptyEffects();

    private EmptyEffects() {
    }

    @Override
    public Effect get(int index) {
        throw new IndexOutOfBoundsException("Empty list doesn't contain element at index " + index + ".");
    }

    @Override
    public int size() {
        return 0;
    }
}
