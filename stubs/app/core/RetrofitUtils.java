// Stand-in for the Utils class of TTNet's Retrofit fork: argument checks.
package app.core;

public final class RetrofitUtils {
    private RetrofitUtils() {
    }

    public static <T> T checkNotNull(T object) {
        if (object == null) {
            throw new NullPointerException();
        }
        return object;
    }
}
