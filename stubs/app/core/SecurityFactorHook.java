// Stand-in for the security-factor hook TTNet asks before a request (TTNet is not published): extra headers for a
// URL, or null. No hook is registered here.
package app.core;

import java.util.Map;

public interface SecurityFactorHook {
    Object onCallToAddSecurityFactor(String url, Map<String, String> headers);
}
