/*
 * Accepts only 0 through 4 inclusive: 4 passes, while 5 and -1 fail.
 */
package app.core;

public final class ValidTypeFilter implements IntFilter
{
    public static final ValidTypeFilter INSTANCE;
    
    static {
        INSTANCE = new ValidTypeFilter();
    }
    
    @Override
    public final boolean accept(final int n) {
        return n == 0 || n == 1 || n == 2 || n == 3 || n == 4;
    }
}
