// Stand-in for a named parameter of a lite editor engine clip, with its value (read as an int).
package X;

/**
 * One named parameter of an LEClip, with its value.
 */
public class LEClipParam {
    public final Value value;

    public LEClipParam(int intValue) {
        this.value = new Value(intValue);
    }

    /** A parameter value; the callers read it as an int. */
    public static class Value {
        public final int intValue;

        public Value(int intValue) {
            this.intValue = intValue;
        }
    }
}
