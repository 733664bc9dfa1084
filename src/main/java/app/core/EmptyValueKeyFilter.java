package app.core;

import java.util.Map;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function1;

public final class EmptyValueKeyFilter extends Lambda implements Function1 {
    public EmptyValueKeyFilter() {
        super(1);
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object entry) {
        // Values must be non-null CharSequences. A null value throws before the key is checked.
        Map.Entry it = (Map.Entry) entry;
        // Matches entries whose value is empty and whose key is one of the referral keys.
        return Boolean.valueOf(((CharSequence) it.getValue()).length() == 0 && ReferralParams.keys.contains(it.getKey()));
    }
}
