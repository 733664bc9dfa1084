/*
 * Adapts a UserRequestContext into a UserContext for a suspend-style load call, copying the
 * region, user, device and action fields and turning the extraInfo JSON into a map. The
 * continuation argument is ignored, so callers get either the finished UserContext or an
 * exception.
 */
package app.core;

public final class UserContextProvider implements UserContextSource {
    public final UserRequestContext userContext;

    public UserContextProvider(UserRequestContext userContext) {
        this.userContext = userContext;
    }

    /**
     * Never suspends; it reads the fields and parses extraInfo with JsonMaps.toMap. Any failure is
     * logged under ModuleNames.CLASS_NAME and rethrown wrapped in UserContextLoadException.
     */
    @Override
    public Object load(Continuation<? super UserContext> cont) throws UserContextLoadException {
        Object result;
        try {
            String region = userContext.region;
            String userId = userContext.userId;
            String deviceId = userContext.deviceId;
            String userAction = userContext.userAction;
            String infoJson = userContext.extraInfo;

            result = new UserContext(region, userId, deviceId, userAction, JsonMaps.toMap(infoJson));
        } catch (Throwable th) {
            // Any Throwable from reading or parsing becomes a failure value, so the single
            // exceptionOf check below decides between returning and throwing.
            result = new CoroutineFailure(th);
        }
        Throwable error = ResultException.exceptionOf(result);
        if (error == null) {
            // On success, result holds the UserContext built above.
            return result;
        }

        String tag = ModuleNames.CLASS_NAME;

        Logger4 logBuffer = DelegatingLogger.delegate;
        logBuffer.error("Get user context error", tag, error);
        throw new UserContextLoadException(error);
    }
}
