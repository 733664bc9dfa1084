/*
 * Holds two text fields and an int of flag bits. Instances come from dispatch, and a shared
 * default instance is registered under the class at load time.
 */
package app.core;

public final class StringPairMessage extends LiteMessage implements BuilderContract {
    public static final StringPairMessage DEFAULT_INSTANCE;
    public int bitFlags;
    public String firstText = "";
    public String secondText = "";

    @Override
    public final Object dispatch(int i) {
        // Operation i maps to i-1. 1 gives byte 1, 3 a RawMessageInfo over DEFAULT_INSTANCE, 4 a
        // new message, 5 a StringPairBuilder and 6 the default; everything else gives null.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 1:
            default:
                return null;
            case 2:
                Object[] objects = {"", "", ""};
                return new RawMessageInfo(DEFAULT_INSTANCE, "", objects);
            case 3:
                return new StringPairMessage();
            case 4:
                return new StringPairBuilder();
            case 5:
                return DEFAULT_INSTANCE;
        }
    }

    public StringPairMessage() {
    }

    static {
        StringPairMessage msg = new StringPairMessage();
        DEFAULT_INSTANCE = msg;
        LiteMessage.registerDefault(StringPairMessage.class, msg);
    }
}
