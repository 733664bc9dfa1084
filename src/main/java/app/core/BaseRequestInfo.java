/*
 * An HttpRequestInfo fixed to DefaultRequestExtra as its extra type.
 */
package app.core;

public class BaseRequestInfo extends HttpRequestInfo<DefaultRequestExtra> {
    /**
     * A zero constant; the class adds nothing else to HttpRequestInfo.
     */
    public static final int DEFAULT_VALUE = 0;
}
