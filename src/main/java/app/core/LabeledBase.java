/*
 * Abstract base that fixes an immutable label at construction and exposes a shared MARKER
 * constant.
 */
package app.core;

public abstract class LabeledBase {

    public static final Marker MARKER = new Marker() {};

    public final String label;

    public LabeledBase(String label) {
        this.label = label;
    }
}
