/*
 * An immutable name and value pair with value equality: both names and both values must be equal,
 * and two nulls count as equal. Names compare case-sensitively, so "Accept" and "accept" differ.
 * hashCode and toString follow the same null rules.
 */
package app.core;

public final class HttpHeaderField {
    /** Header name. */
    public final String name;
    /** Header value. */
    public final String value;
    public HttpHeaderField(String name, String value) {
        this.name = name;
        this.value = value;
    }
    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Exact class match, so subclasses never equal a HttpHeaderField.
        if (obj == null || HttpHeaderField.class != obj.getClass()) {
            return false;
        }
        HttpHeaderField other = (HttpHeaderField) obj;
        return (this.name != null ? this.name.equals(other.name) : other.name == null)
                && (this.value != null ? this.value.equals(other.value) : other.value == null);
    }
    @Override
    public int hashCode() {
        // Null-safe; a null name or value hashes as 0, matching equals.
        int hash = 0;
        // Example: name "a" (hash 97) and a null value give 97 * 31 + 0 = 3007; order counts, so
        // swapping name and value usually changes the hash.
        hash = hash * 31 + (name != null ? name.hashCode() : 0);
        hash = hash * 31 + (value != null ? value.hashCode() : 0);
        return hash;
    }
    @Override
    public String toString() {
        // Nulls print as empty, e.g. "Accept: " for a null value.
        return (name != null ? name : "") + ": " + (value != null ? value : "");
    }
}
