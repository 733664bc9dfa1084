/*
 * A message with one list and a count. valueList starts as the shared LongArrayList.EMPTY, and its
 * size is read by casting, so whatever is stored there must be a LongArrayList.
 */
package app.core;

public final class IntListMessage extends LiteMessage implements BuilderContract {
    public static final IntListMessage DEFAULT_INSTANCE;
    public ExperimentFlags valueList = LongArrayList.EMPTY;
    public int countValue;
    public int bitField;

    @Override
    public final Object dispatch(int i) {
        // Operation i maps to i-1. 1 gives byte 1, 3 a RawMessageInfo over DEFAULT_INSTANCE, 4 a
        // new message, 5 an IntListBuilder and 6 the default; everything else gives null.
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
                return new IntListMessage();
            case 4:
                return new IntListBuilder(0);
            case 5:
                return DEFAULT_INSTANCE;
        }
    }

    public IntListMessage() {
    }

    public final boolean hasCount() {
        // Bit 0 of bitField marks countValue as set: bitField 3 gives true, 2 gives false.
        return (this.bitField & 1) != 0;
    }

    public final int getValuesCount() {
        // Throws ClassCastException if valueList holds any other list class.
        return ((LongArrayList) this.valueList).size;
    }

    static {
        IntListMessage msg = new IntListMessage();
        DEFAULT_INSTANCE = msg;
        LiteMessage.registerDefault(IntListMessage.class, msg);
    }
}
