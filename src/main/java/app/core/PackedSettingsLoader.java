/*
 * Unpacks one int into the stored Comparison. The top byte picks the left ValueType, the next byte
 * the MatchOperator and the third byte the right ValueType. The low byte is a bit mask of
 * ParseOptions. invoke runs apply and returns Unit.
 */
package app.core;

import kotlin.jvm.internal.Lambda;

import java.util.EnumSet;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PackedSettingsLoader extends Lambda implements Function0 {
    public final int packedSettings;
    public final Comparison target;

    public final void apply() {
        // The unsigned shift keeps top-byte codes above 127 positive. A signed shift would copy
        // the sign bit in and give a negative code.
        ValueType valueType = ValueType.lookup.findByCode((this.packedSettings & 0xFF000000) >>> 0x18);
        if (valueType == null) {
            // An unknown code throws MessageError. Fields written before the failure stay written,
            // so a bad operator byte leaves left already set.
            throw new MessageError("");
        }
        this.target.left = valueType;
        MatchOperator[] values = MatchOperator.values();
        int length = values.length;
        MatchOperator matchOperator = null;
        int i = 0;
        while (true) {
            if (i >= length) {
                break;
            }
            MatchOperator matchOperator2 = values[i];
            // Example: packed 0x01020304 gives left code 1, operator code 2, right code 3 and
            // option mask 4.
            if (matchOperator2.code == ((this.packedSettings & 0xFF0000) >>> 0x10)) {
                matchOperator = matchOperator2;
                break;
            }
            i = i + 1;
        }
        if (matchOperator == null) {
            throw new MessageError("");
        }
        this.target.operator = matchOperator;
        ValueType valueType2 = ValueType.lookup.findByCode((this.packedSettings & 0xFF00) >>> 8);
        if (valueType2 == null) {
            throw new MessageError("");
        }
        this.target.right = valueType2;
        int i3 = this.packedSettings & 0xFF;
        EnumSet noneOf = EnumSet.noneOf(ParseOptions.class);
        if (i3 != 0) {
            for (ParseOptions parseOptions : ParseOptions.values()) {
                int i4 = parseOptions.flag;
                // An option is added only when every one of its flag bits is in the mask. A mask
                // of 0 gives an empty set.
                if ((i4 & i3) == i4) {
                    noneOf.add(parseOptions);
                }
            }
        }
        this.target.options = noneOf;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        apply();
        return Unit.INSTANCE;
    }

    public PackedSettingsLoader(int i, Comparison comparison) {
        super(0);
        this.packedSettings = i;
        this.target = comparison;
    }
}
