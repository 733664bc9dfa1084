/*
 * Evaluates one key check lazily. It extracts a key path from the request, looks that path up in
 * the configuration map, and compares the configured expected value with the value read from the
 * request. A missing path, a missing entry or a thrown exception yields CompareResult.Undefined.
 */
package app.core;

import java.util.List;
import java.util.Map;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ConfigLookupSupplier extends Lambda implements Function0 {
    public final KeyCheckRule service;
    public final ValueReader request;
    public final ValidationRequestContext configProvider;

    public ConfigLookupSupplier(KeyCheckRule instructionService, ValueReader instructionRequest, ValidationRequestContext instructionConfigProvider) {
        super(0);
        this.service = instructionService;
        this.request = instructionRequest;
        this.configProvider = instructionConfigProvider;
    }

    @Override
    public final Object invoke() {
        KeyCheckRule service = this.service;
        ValueReader request = this.request;
        ValidationRequestContext configProvider = this.configProvider;
        Object value;
        try {
            // A null from extract means the request gives no key path for this rule, which goes
            // straight to Undefined.
            List<String> segments = service.extract(request);
            if (segments != null) {
                ConfigLookupResult lookup = service.lookupIndex.find(segments, (Map) configProvider.lazyState.getValue());
                if (lookup.entry == null) {
                    value = CompareResult.Undefined;
                } else {
                    // The request value is read as the operator's value type, so compare receives
                    // the expected and actual values in matching form.
                    Object actual = request.readValue(service.getRuleType(), service.arguments, service.operator.getValueType());
                    value = service.operator.compare(lookup.entry.expected, actual);
                }
            } else {
                value = CompareResult.Undefined;
            }
        } catch (Throwable e) {
            // Throwables from extraction, lookup or comparison are kept as a FailureResult2 value
            // and do not propagate.
            value = new FailureResult2(e);
        }
        // Whenever ResultBox.exceptionOf finds an exception in the value, Undefined is returned in
        // its place.
        return ResultBox.exceptionOf(value) != null ? CompareResult.Undefined : value;
    }
}
