/*
 * One int constant equal to 0, inlined by the compiler into its users.
 */
package app.core;

public final class Flags2 {
    public static final int value = 0;
}
