/*
 * Abstract base for Kotlin-style function objects. The arity is fixed at construction and returned
 * by getArity, and the class is also Serializable.
 */
package app.core;

import java.io.Serializable;

import kotlin.jvm.internal.FunctionBase;
import kotlin.jvm.internal.Reflection;

import org.jetbrains.annotations.NotNull;

public abstract class ArityFunction2<R> implements FunctionBase<R>, Serializable {
    public final int arity;

    @Override // kotlin.jvm.internal.FunctionBase
    public int getArity() {
        return this.arity;
    }

    public ArityFunction2(int arity) {
        this.arity = arity;
    }

    @Override // java.lang.Object
    @NotNull
    public String toString() {
        // Delegates to the Kotlin runtime so that subclasses print the way Kotlin lambdas do.
        return Reflection.renderLambdaToString(this);
    }
}
