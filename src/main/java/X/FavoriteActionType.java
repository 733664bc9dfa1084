/*
 * Three shared instances for indexes 0 to 2; valueAt returns the same object for an index, so ==
 * comparison works.
 */
package X;

/**
 * The kind of action a touch on a keyword or item stands for, by index.
 */
public final class FavoriteActionType {
    private static final FavoriteActionType[] VALUES = {
        new FavoriteActionType(0), new FavoriteActionType(1), new FavoriteActionType(2)
    };

    public final int index;

    private FavoriteActionType(int index) {
        this.index = index;
    }

    public static FavoriteActionType valueAt(int index) {
        // An index outside 0..2 throws ArrayIndexOutOfBoundsException.
        return VALUES[index];
    }
}
