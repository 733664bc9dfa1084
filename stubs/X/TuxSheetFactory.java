// Stand-in for the Tux UI kit's sheet factory (the app's own UI kit, not published): the factory the kit makes its bottom
// sheets with, installed by the app at start-up.
package X;

public final class TuxSheetFactory {
    private TuxSheetFactory() {
    }

    public static TuxSheetFactory create() {
        return new TuxSheetFactory();
    }
}
