package app.core;

public final class ReflectException2 extends RuntimeException {
    public static final long serialVersionUID = -2243843843843438438L;

    public ReflectException2() {
    }

    /**
     * code is not kept, and the message is always empty.
     */
    public ReflectException2(int code) {
        super("");
    }

    public ReflectException2(Throwable cause) {
        super(cause);
    }
}
