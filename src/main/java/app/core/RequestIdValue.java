package app.core;

public final class RequestIdValue extends Field2 {

    public final RequestContext3 request;

    public RequestIdValue(RequestContext3 request) {
        this.request = request;
    }

    @Override
    public String getValue() {
        // Calls toString() on every read, so later changes to extraInfo show up.
        return request.extraInfo.toString();
    }

}
