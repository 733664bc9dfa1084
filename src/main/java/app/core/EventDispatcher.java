/*
 * Four-argument function that casts its arguments and passes them to the rule engine of the global
 * AppContainer store, returning the check result. A wrong argument type throws ClassCastException.
 */
package app.core;

import kotlin.jvm.internal.Lambda;

import java.util.List;

public final class EventDispatcher extends Lambda implements Function4 {
    public static final EventDispatcher INSTANCE = new EventDispatcher();

    public EventDispatcher() {
        super(4);
    }

    @Override
    public final Object invoke(Object ruleType, Object ruleArgs, Object entity, Object result) {
        return AppContainer.INSTANCE.getStore().getRuleEngine().check((RuleType) ruleType, (List) ruleArgs, (ManifestStore) entity, (ItemList) result);
    }


}
