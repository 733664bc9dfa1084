/*
 * The static initializer builds one ExtendedSkeletonTask when the JVM first initializes this
 * class.
 */
package app.core;

public final class ClassInitHolderA {
    public static final int ZERO = 0;

    static {
        new ExtendedSkeletonTask();
    }
}
