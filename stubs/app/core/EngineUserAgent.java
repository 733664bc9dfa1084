// Stand-in for ByteDance push SDK's user-agent option: the user agent its requests go out with.
package app.core;

public final class EngineUserAgent {
    public final String userAgent;

    public EngineUserAgent(String userAgent) {
        this.userAgent = userAgent;
    }
}
