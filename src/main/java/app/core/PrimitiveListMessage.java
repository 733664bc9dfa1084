/*
 * A message type holding two ExperimentFlags lists and two ProtoStringList lists, all starting on
 * shared empty list objects. Each static addAll helper first swaps a list that is not modifiable
 * for a mutable copy, then appends every element of the iterable. That way these helpers never
 * append to the shared empty lists. Builders are made from the registered default instance.
 */
package app.core;

public final class PrimitiveListMessage extends LiteMessage implements BuilderContract {
    public static final PrimitiveListMessage DEFAULT_INSTANCE;
    public ExperimentFlags firstList;
    public ExperimentFlags secondList;
    public ProtoStringList firstIntList;
    public ProtoStringList secondIntList;

    /**
     * Copy-on-write step for firstIntList. addAllFirstIntList calls it, while addAllSecondIntList
     * repeats the same check inline.
     */
    public final void ensureFirstIntListMutable() {
        ProtoStringList protoStringList = this.firstIntList;
        if (!protoStringList.isModifiable()) {
            this.firstIntList = LiteMessage.growList(protoStringList);
        }
    }

    @Override
    public final Object dispatch(int i) {
        // Operation i maps to i-1. 1 gives byte 1, 3 a RawMessageInfo over DEFAULT_INSTANCE, 4 a
        // new message, 5 an OptionBuilder and 6 the default; everything else gives null.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 1:
            default:
                return null;
            case 2:
                Object[] objects = {"", "", "", ValueMessage.class, "", IntListMessage.class};
                return new RawMessageInfo(DEFAULT_INSTANCE, "", objects);
            case 3:
                return new PrimitiveListMessage();
            case 4:
                return new OptionBuilder(0);
            case 5:
                return DEFAULT_INSTANCE;
        }
    }

    public static void addAllFirstList(PrimitiveListMessage primitiveListMessage, Iterable iterable) {
        ExperimentFlags experimentFlags = primitiveListMessage.firstList;
        // The flag is read through AbstractProtoList, so firstList must be of that type. A
        // read-only list, such as the initial EMPTY, is replaced by a copyLongList copy before
        // appending.
        if (!((AbstractProtoList) experimentFlags).isModifiable) {
            primitiveListMessage.firstList = LiteMessage.copyLongList(experimentFlags);
        }
        // Appends into the field as it stands after the swap, so the copy, not the old list,
        // receives the elements.
        MessageLiteBase.addAll(iterable, primitiveListMessage.firstList);
    }

    public static void addAllSecondList(PrimitiveListMessage primitiveListMessage, Iterable iterable) {
        ExperimentFlags experimentFlags = primitiveListMessage.secondList;
        if (!((AbstractProtoList) experimentFlags).isModifiable) {
            primitiveListMessage.secondList = LiteMessage.copyLongList(experimentFlags);
        }
        MessageLiteBase.addAll(iterable, primitiveListMessage.secondList);
    }

    public static void addAllFirstIntList(PrimitiveListMessage primitiveListMessage, Iterable iterable) {
        primitiveListMessage.ensureFirstIntListMutable();
        MessageLiteBase.addAll(iterable, primitiveListMessage.firstIntList);
    }

    public static void addAllSecondIntList(PrimitiveListMessage primitiveListMessage, Iterable iterable) {
        ProtoStringList protoStringList = primitiveListMessage.secondIntList;
        if (!protoStringList.isModifiable()) {
            primitiveListMessage.secondIntList = LiteMessage.growList(protoStringList);
        }
        MessageLiteBase.addAll(iterable, primitiveListMessage.secondIntList);
    }

    public static OptionBuilder newBuilder() {
        // Casts the default instance's createBuilder result to OptionBuilder, the type dispatch
        // returns for operation 5.
        return (OptionBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public PrimitiveListMessage() {
        this.firstList = LongArrayList.EMPTY;
        // Both ExperimentFlags fields share one EMPTY object and both string lists share another,
        // which is why writes go through the copy steps above.
        this.secondList = this.firstList;
        this.firstIntList = EmptyStringList.EMPTY;
        this.secondIntList = this.firstIntList;
    }

    public final int getFirstCount() {
        // Throws ClassCastException if firstList holds another list class.
        return ((LongArrayList) this.firstList).size;
    }

    static {
        PrimitiveListMessage msg = new PrimitiveListMessage();
        DEFAULT_INSTANCE = msg;
        LiteMessage.registerDefault(PrimitiveListMessage.class, msg);
    }
}
