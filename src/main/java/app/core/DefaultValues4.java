/*
 * Holds one integer constant, DEFAULT_CODE, set to zero.
 */
package app.core;

public final class DefaultValues4 {
    
    public static final int DEFAULT_CODE = 0;
}
