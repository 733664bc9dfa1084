package app.core;

import java.lang.reflect.Type;

/**
 * A call adapter which returns the {@link Call} itself as the adapted type.
 */
public final class IdentityCallAdapter implements CallAdapter {
    /**
     * Response type, the first type argument of the declared Call return type.
     */
    public final Type type;

    public IdentityCallAdapter(Type type) {
        this.type = type;
    }

    @Override public Type getType() {
        return type;
    }

    /**
     * No wrapping at all.
     */
    @Override public Object adapt(Call call) {
        return call;
    }
}
