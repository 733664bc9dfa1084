/*
 * A message type holding two flags, a number, a presence bit field and two string lists. Instances
 * come from dispatch, and a shared default instance is registered under the class at load time.
 */
package app.core;

public final class FlagsMessage extends LiteMessage implements BuilderContract {
    public static final FlagsMessage DEFAULT_INSTANCE;
    public boolean activeFlag;
    public ProtoStringList listA;
    public int numberValue;
    public boolean enabledFlag;
    public int bitField;
    public ProtoStringList listB;

    @Override
    public final Object dispatch(int i) {
        // The operation number is shifted down by one. 1 returns byte 1, 3 a RawMessageInfo over
        // DEFAULT_INSTANCE, 4 a new message, 5 a FlagsBuilder and 6 the default instance; 2 and
        // anything else return null.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 1:
            default:
                return null;
            case 2:
                Object[] objects = {"", "", "", EmptyRequestDefault.class, "", OptionMessage.class, "", ""};
                return new RawMessageInfo(DEFAULT_INSTANCE, "", objects);
            case 3:
                return new FlagsMessage();
            case 4:
                return new FlagsBuilder(0);
            case 5:
                return DEFAULT_INSTANCE;
        }
    }

    public FlagsMessage() {
        this.listA = EmptyStringList.EMPTY;
        // Both lists start as the same shared EMPTY object.
        this.listB = this.listA;
    }

    public final boolean hasNumber() {
        // Bit 0 marks numberValue as set: bitField 5 gives true, 4 gives false.
        return (this.bitField & 1) != 0;
    }

    static {
        FlagsMessage msg = new FlagsMessage();
        DEFAULT_INSTANCE = msg;
        LiteMessage.registerDefault(FlagsMessage.class, msg);
    }
}
