/*
 * Stores one inset value per type bit in a ten-slot array filled by setInsets. apply merges the
 * stored values. Types 1 and 2 are combined with InsetsValue.of, using systemInsets for whichever
 * is missing, and the result goes to setSystemInsets. Types 16, 32 and 64 go to the caption,
 * tappable and IME setters, but only when present. The base setters are either empty or throw
 * NullPointerException.
 */
package app.core;

public class InsetsConsumer {
	public InsetsValue[] insets;
	public final SystemInsets systemInsets;

	public InsetsConsumer() {
		this(new SystemInsets((SystemInsets) null));
	}

	public InsetsConsumer(SystemInsets systemInsets) {
		this.systemInsets = systemInsets;
	}

	public final void apply() {
		// apply does nothing until setInsets has run at least once.
		if (this.insets != null) {
			InsetsValue insetValue = this.insets[InsetsTypes.indexOf(1)];
			InsetsValue value = this.insets[InsetsTypes.indexOf(2)];
			if (value == null) {
				value = this.systemInsets.get(2);
			}

			if (insetValue == null) {
				insetValue = this.systemInsets.get(1);
			}

			this.setSystemInsets(InsetsValue.of(insetValue, value));
			value = this.insets[InsetsTypes.indexOf(16)];
			if (value != null) {
				this.setCaptionInsets(value);
			}

			value = this.insets[InsetsTypes.indexOf(32)];
			if (value != null) {
				this.setTappableInsets(value);
			}

			value = this.insets[InsetsTypes.indexOf(64)];
			if (value != null) {
				this.setImeInsets(value);
			}
		}

	}

    /**
     * Walks the ten bits from 1 to 512 and stores value in the slot InsetsTypes.indexOf gives for
     * each set bit. For example, mask 3 fills the slots for types 1 and 2 and leaves the others
     * unchanged.
     */
    public void setInsets(int mask, InsetsValue value) {
        if (this.insets == null) {
            this.insets = new InsetsValue[10];
        }
        int types = 1;
        do {
            if ((mask & types) != 0) {
                this.insets[InsetsTypes.indexOf(types)] = value;
            }
            types = types << 1;
        } while (types <= 512);
    }

	public SystemInsets getSystemInsets() {
		throw new NullPointerException();
	}

	public void setTappableInsets(InsetsValue insets) {
	}

	public void setFrameInsets(InsetsValue inset) {
		throw new NullPointerException();
	}

	public void setCaptionInsets(InsetsValue insets) {
	}

	public void setSystemInsets(InsetsValue insets) {
		throw new NullPointerException();
	}

	public void setImeInsets(InsetsValue insets) {
	}
}
