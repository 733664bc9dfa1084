/*
 * Decides whether a session can take a request. Source types must match; then the sizes must match
 * exactly, or both must differ by at least the configured tolerances. For example, a tolerance of
 * 16 accepts gaps of 20 and 30.
 */
package app.core;

public final class SessionReuseChecker {
    public static final boolean canReuse(PlayRequest playRequest, PlaySession playSession) {
        if (playRequest.sourceType != playSession.sourceType) {
            return false;
        }
        return (playRequest.width == playSession.width && playRequest.height == playSession.height) || 
               (Math.abs(playRequest.width - playSession.width) >= ((Number) PlayerFlags.widthTolerance.getValue()).intValue() &&
                Math.abs(playRequest.height - playSession.height) >= ((Number) PlayerFlags.heightTolerance.getValue()).intValue());
    }
}
