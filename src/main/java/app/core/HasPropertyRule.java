/*
 * Reads a property name from the event and resolves its value through RulePropertyValue.Companion,
 * using the SDK environment, the request context and a lazily created ActivationLauncherTask. It
 * then matches the value. When no property value is produced, null is matched instead.
 */
package app.core;

import java.util.List;

public final class HasPropertyRule extends RuleDefinition {
    public final SessionRepository valueMatcher;

    public HasPropertyRule(List<UnsignedInt> list, SessionRepository valueMatcher) {
        super(RuleType.HasProperty, list);
        this.valueMatcher = valueMatcher;
    }

    @Override
    public CompareResult evaluate(ValueReader event, ValidationRequestContext context) {
        String readString = readString(event);
        LazyValue5 data = Lazies.lazy(new ActivationLauncherTask(this));
        Field2Factory factory = RulePropertyValue.Companion;
        RulePropertyValue field = factory.create(readString, OrbuSdk.environment, context, data);
        return matchObject(field != null ? field.getValue() : null);
    }
}
