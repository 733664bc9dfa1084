package app.core;

public final class DataflowIdValue extends RulePropertyValue {

    public final RequestContext4 request;

    public DataflowIdValue(RequestContext4 request) {
        this.request = request;
    }

    @Override
    public String getValue() {
        String dataFlow = request.metadata.get("x-tt-dataflow-id");
        // A missing header gives "", never null.
        return dataFlow == null ? "" : dataFlow;
    }

}
