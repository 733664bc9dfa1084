/*
 * Signature exception with an empty message that holds a tag and a count as public fields.
 */
package app.core;

public final class TaggedCountStateThree extends SignatureException2 {
    public final String tag;
    public final int count;

    public TaggedCountStateThree(String tag, int count, String message) {
        super("");
        this.tag = tag;
        this.count = count;
    }
}
