/*
 * Base for decoded rules. The constructor unpacks the first of six UnsignedInt entries into typed
 * fields, and subclasses implement evaluate, reading operands through a ValueReader with the
 * decoded sizeBits. Every header field is checked against its enum, so a malformed rule fails
 * during construction rather than during evaluation.
 */
package app.core;

import java.util.List;

import org.json.JSONException;

@SuppressWarnings({"UnnecessaryLocalVariable", "RedundantSuppression"})
public abstract class RuleDefinition {

    // Header layout: bits 0-2 action, bit 3 inverted, bits 4-7 result, bits 8-15 operand,
    // bits 16-25 rule type, bits 26-29 size bits, bit 30 result kind.
    public RuleDefinition(RuleType type, List<UnsignedInt> entries) {
        this.type = type;
        this.entries = entries;
        // Exactly six entries are required. Any other count throws MessageError, which is rethrown
        // unchecked through sneakyThrow.
        if (entries.size() != 6)
            throw sneakyThrow(new MessageError(""));
        this.packedHeader = ListUtils4.first(entries).value;
        // Bits 16-25 must equal the declared type's code. For HostCheck, code 0x10, the header
        // carries 0x00100000 in that range.
        int ruleType = (0x03FF0000 & packedHeader) >>> 16;
        if (type.code != ruleType)
            throw sneakyThrow(new MessageError(""));

        // Only codes 0 to 4 match a RuleAction. Codes 5, 6 or 7 leave foundAction null and throw.
        int actionCode = packedHeader & 7;
        RuleAction foundAction = null;
        for (RuleAction candidate : RuleAction.values()) {
            if (candidate.code == actionCode) {
                foundAction = candidate;
                break;
            }
        }
        if (foundAction == null)
            throw sneakyThrow(new MessageError(""));
        this.action = foundAction;
        // Worked example, header 0x04100209: type 0x10, action 9 & 7 = 1 (ApproveIf), inverted
        // true, sizeBits 1, operand 2. Bits 4-7 and bit 30, both 0 here, must still match
        // CompareResult and ComparisonResult codes.
        this.inverted = ((packedHeader & 8) >>> 3) == 1;

        // A single bit yields only 0 or 1, so only ComparisonResult values with one of those codes
        // can ever match.
        int resultKindCode = (packedHeader & 0x40000000) >>> 30;
        ComparisonResult foundResultKind = null;
        for (ComparisonResult candidate : ComparisonResult.values()) {
            if (candidate.code == resultKindCode) {
                foundResultKind = candidate;
                break;
            }
        }
        if (foundResultKind == null)
            throw sneakyThrow(new MessageError(""));
        this.resultKind = foundResultKind;

        int resultCode = (packedHeader & 0xF0) >>> 4;
        CompareResult foundResult = null;
        for (CompareResult candidate : CompareResult.values()) {
            if (candidate.code == resultCode) {
                foundResult = candidate;
                break;
            }
        }
        if (foundResult == null)
            throw sneakyThrow(new MessageError(""));
        this.result = foundResult;
        this.baseKind = ApiVersion.Base;
        // Masked to four bits, sizeBits ranges from 0 to 15. It is passed to every readValue call
        // below.
        this.sizeBits = (byte) ((0x3C000000 & packedHeader) >>> 26);
        this.operand = (byte) ((0x0000FF00 & packedHeader) >>> 8);
        // Decoded from the same bits 8-15 as operand, so the two fields hold equal values.
        this.operand2 = (byte) ((0x0000FF00 & packedHeader) >>> 8);
    }

    public final RuleType type;
    public final List<UnsignedInt> entries;
    public final int packedHeader;

    public static final EmptyMarker2 EMPTY_MARKER = new EmptyMarker2();

    public final List<String> readStringList(ValueReader mf) {
        // The second entry's value serves as the ValueReader index for both readString and
        // readStringList.
        return readStrings(mf, entries.get(1).value);
    }

    public abstract CompareResult evaluate(ValueReader mf, ValidationRequestContext ctx) throws JSONException;

    // Not final, so subclasses may report a different value from the ApiVersion.Base set in the
    // constructor.
    public ApiVersion getBase() {
        return baseKind;
    }

    public final String readString(ValueReader mf) {
        return readStringAt(mf, entries.get(1).value);
    }

    // Any non-null p1 gives True and null gives False, because instanceof Object fails only for
    // null.
    public final CompareResult matchObject(Object p1) {
        return toResult(p1 instanceof Object);
    }

    public final float readFloat(ValueReader mf, final int index) {
        Object result = mf.readValue(index, sizeBits, ValueType.Float);
        // A null read ends in a NullPointerException from throw null. A value of another type
        // fails the Float cast. readStringAt and readInt follow the same pattern.
        if (result == null)
            throw null;
        return (Float) result;
    }

    public final String readStringAt(ValueReader mf, final int index) {
        Object result = mf.readValue(index, sizeBits, ValueType.String);
        if (result == null)
            throw null;
        return (String) result;
    }

    public final int readInt(ValueReader mf, final int index) {
        Object result = mf.readValue(index, sizeBits, ValueType.Int32);
        if (result == null)
            throw null;
        return (Integer) result;
    }

    @SuppressWarnings("unchecked")
    public final List<String> readStrings(ValueReader mf, final int index) {
        Object result = mf.readValue(index, sizeBits, ValueType.ArrayOfStrings);
        // Unlike the other readers, this one returns null for a missing or non-list value instead
        // of throwing.
        if (result instanceof List)
            return (List<String>) result;
        return null;
    }

    public final CompareResult toResult(boolean b) {
        return b ? CompareResult.True : CompareResult.False;
    }

    public final byte sizeBits;

    public final byte operand;

    public final byte operand2;

    public final RuleAction action;

    public final boolean inverted;

    public final ComparisonResult resultKind;

    public final CompareResult result;

    public final ApiVersion baseKind;

    // The default description is empty, and subclasses may override it.
    public String describe(ValueReader mf) {
        return "";
    }

    // Throws a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast lets the checked MessageError pass undeclared. The RuntimeException
        // return type only lets callers write throw sneakyThrow(...), because the method never
        // returns normally.
        throw (T) thrown;
    }
}
