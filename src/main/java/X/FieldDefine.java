/*
 * All three fields are final and set once in the constructor, so other threads see them fully set
 * once the object is shared.
 */
package X;

/**
 * One event field: where its value comes from, its type, and the JSON path it goes under.
 */
public final class FieldDefine {
    public final FieldSource source;
    public final FieldType type;
    public final String path;

    public FieldDefine(FieldSource source, FieldType type, String path) {
        this.source = source;
        this.type = type;
        this.path = path;
    }
}
