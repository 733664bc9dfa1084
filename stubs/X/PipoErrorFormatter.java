// Stand-in for ByteDance PIPO (payment SDK) error formatter: the text of an init failure.
package X;

public final class PipoErrorFormatter {
    private PipoErrorFormatter() {
    }

    public static String format(Throwable error) {
        return String.valueOf(error);
    }
}
