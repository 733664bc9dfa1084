/*
 * Exposes the request's x-tt-dataflow-id metadata entry as a rule property.
 */
package app.core;

public final class DataflowIdValue extends RulePropertyValue {

    public final ValidationRequestContext request;

    public DataflowIdValue(ValidationRequestContext request) {
        this.request = request;
    }

    @Override
    public String getValue() {
        String dataFlow = request.metadata.get("x-tt-dataflow-id");
        // A missing entry yields an empty string rather than null.
        return dataFlow == null ? "" : dataFlow;
    }

}
