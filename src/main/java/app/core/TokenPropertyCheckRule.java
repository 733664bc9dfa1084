/*
 * PropertyCheck rule that reads a field name, builds a field through RulePropertyValue, and
 * compares the field's non-null value with the emitted value. Otherwise it returns Undefined. Here
 * the property holder is a lazy value that wraps an ActivationLauncher built from this rule.
 */
package app.core;

import java.util.List;

public final class TokenPropertyCheckRule extends HashCashChallenge {
    public final SessionRepository tokenSource;

    public TokenPropertyCheckRule(List<UnsignedInt> list, SessionRepository source) {
        super(RuleType.PropertyCheck, list);
        tokenSource = source;
    }

    @Override
    public CompareResult evaluate(ValueReader v, ValidationRequestContext k) {
        String fieldName = readStringAt(v, getBits());
        // A fresh lazy wrapper is created on every evaluate call rather than kept in a field.
        LazyValue lazy = LazyFactory.lazy(new ActivationLauncher(this));
        FieldFactory factory = RulePropertyValue.INSTANCE;
        OrbuSdk.helper.getClass();
        RulePropertyValue field = factory.create(fieldName, OrbuSdk.instance, k, lazy);
        if (field != null) {
            String value = field.getValue();
            if (value != null) {
                Object o = v.emit(getKey(), type, nonceData.getNonce());
                return nonceData.compare(value, o);
            }
        }
        return CompareResult.Undefined;
    }
}
