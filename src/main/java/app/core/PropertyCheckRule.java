/*
 * PropertyCheck rule that reads a field name from the reader and asks RulePropertyValue to build a
 * field from the SDK instance, the context and the lazy property holder. It then compares the
 * field's value with the emitted value. A missing field or null value gives Undefined.
 */
package app.core;

import java.util.List;

public final class PropertyCheckRule extends HashCashChallenge {
    public final LazyValue<GenericPropertyHolder<TtpUser>> propertySource;

    public PropertyCheckRule(List<UnsignedInt> list, LazyValue<? extends GenericPropertyHolder<TtpUser>> source) {
        super(RuleType.PropertyCheck, list);
        // This unchecked cast narrows the wildcard type so the field can store it; the lazy value
        // is only stored, not read.
        propertySource = (LazyValue<GenericPropertyHolder<TtpUser>>) (LazyValue) source;
    }

    @Override
    public CompareResult evaluate(ValueReader v, ValidationRequestContext k) {
        String fieldName = readStringAt(v, getBits());
        FieldFactory factory = RulePropertyValue.INSTANCE;
        OrbuSdk.helper.getClass();
        RulePropertyValue field = factory.create(fieldName, OrbuSdk.instance, k, propertySource);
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
