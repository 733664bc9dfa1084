package app.core;

import java.io.Serializable;

import org.jetbrains.annotations.NotNull;

/**
 * Stores a fixed arity; toString delegates to FunctionRenderer.
 */
public abstract class ArityFunction2<R> implements ArityFunction<R>, Serializable {
    public final int arity;

    @Override // app.core.ArityFunction
    public int getArity() {
        return this.arity;
    }

    public ArityFunction2(int arity) {
        this.arity = arity;
    }

    @Override // java.lang.Object
    @NotNull
    public String toString() {
        Reflection.INSTANCE.getClass();
        return FunctionRenderer.render(this);
    }
}
