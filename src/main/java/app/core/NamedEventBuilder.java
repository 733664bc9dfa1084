/*
 * Builder for the named-event message. Setters for name, description and timestamp each copy a
 * built instance before writing, then set that field's presence bit in bitField0_ and store the
 * value.
 */
package app.core;

public final class NamedEventBuilder extends MessageBuilder implements BuilderContract {
    public NamedEventBuilder() {
        super(NamedEventDefault.defaultInstance);
    }

    public NamedEventBuilder(int i) {
        super(NamedEventDefault.defaultInstance);
    }

    public final void setTimestamp(long timestamp) {
        boolean z = this.isBuilt;
        if (z) {
            copyOnWrite();
            this.isBuilt = false;
        }
        NamedEventDefault instance = (NamedEventDefault) this.instance;
        NamedEventDefault namedEvent = instance;
        // Bit 4 marks timestamp as set. name uses 1 and description 2, so setting all three leaves
        // bitField0_ at 7.
        namedEvent.bitField0_ |= 4;
        namedEvent.timestamp = timestamp;
    }

    public final void setName(String value) {
        boolean z = this.isBuilt;
        if (z) {
            copyOnWrite();
            this.isBuilt = false;
        }
        NamedEventDefault instance = (NamedEventDefault) this.instance;
        NamedEventDefault namedEvent = instance;
        // value.getClass() throws NullPointerException on null before the bit is set, so a null
        // name leaves both the field and the bit unchanged.
        value.getClass();
        namedEvent.bitField0_ |= 1;
        namedEvent.name_ = value;
    }

    public final void setDescription(String value) {
        boolean z = this.isBuilt;
        if (z) {
            copyOnWrite();
            this.isBuilt = false;
        }
        NamedEventDefault instance = (NamedEventDefault) this.instance;
        NamedEventDefault namedEvent = instance;
        value.getClass();
        namedEvent.bitField0_ |= 2;
        namedEvent.description_ = value;
    }
}
