/*
 * Eight-parameter function type returning R; it declares no invoke method.
 */
package app.core;

public interface Function8<P1, P2, P3, P4, P5, P6, P7, P8, R> extends kotlin.Function<R> {
}
