// Stand-in for ByteDance PIA's engine: tells whether it can serve a page schema.
package X;

public interface PiaEngine {
    boolean supports(String schema);
}
