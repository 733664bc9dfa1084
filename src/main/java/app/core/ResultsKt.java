/*
 * Rethrows the exception carried by a kotlin.Result.Failure and otherwise returns normally.
 */
package app.core;

public final class ResultsKt
{
    public static void throwOnFailure(Object result)
    {
        if (result instanceof kotlin.Result.Failure) {
            // sneakyThrow always throws; its return type only lets this be written as a throw, and
            // checked exceptions pass through unchanged.
            throw ResultsKt.<RuntimeException>sneakyThrow(((kotlin.Result.Failure) result).exception);
        }
    }

    // rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
    {
        throw (T) thrown;
    }
}
