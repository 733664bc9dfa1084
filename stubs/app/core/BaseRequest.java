// Stand-in for TTNet's request binding (TTNet is not published): the request info travels with the request as its tag.
package app.core;

public final class BaseRequest {
    private BaseRequest() {
    }

    public static void bind(RawRequest request, HttpRequestInfo info) {
        request.tag = info;
    }
}
