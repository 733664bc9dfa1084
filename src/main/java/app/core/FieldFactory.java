/*
 * Resolves a field name to a RulePropertyValue and returns null for any name it does not know.
 * Most names map to a shared singleton, or to a value built from the OrbuSdk or the request
 * context. The two client-id names instead leave the switch and load the user, which blocks the
 * calling thread.
 */
package app.core;

public final class FieldFactory {
    public final RulePropertyValue create(String str, OrbuSdk orbuSdk, ValidationRequestContext requestContext4, LazyValue5<? extends GenericPropertyHolder<TtpUser>> lazyValue5) {
        // The switch runs on hashCode, and each case then confirms with equals, so a different
        // string whose hash collides still gets null. Example: "osName" lands in the case labelled
        // -1008506225, passes equals, and returns PlatformValue.INSTANCE.
        switch (str.hashCode()) {
            // A matching name breaks out of the switch to the user-loading code below, and the
            // clientId case does the same.
            case -1108116780:
                if (str.equals("clientIdentifier")) {
                    break;
                } else {
                    return null;
                }
            case -1008506225:
                if (str.equals("osName")) {
                    return PlatformValue.INSTANCE;
                }
                return null;
            case -889527096:
                if (str.equals("ttpVersion")) {
                    return SdkVersionValue.INSTANCE;
                }
                return null;
            case -253631266:
                if (str.equals("extraInfo")) {
                    return new RequestIdValue(orbuSdk.getExtraInfo());
                }
                return null;
            case 92751661:
                if (str.equals("orbuCodeApiLevel")) {
                    return OsVersionValue.INSTANCE;
                }
                return null;
            case 897346355:
                if (str.equals("dataFlowId")) {
                    return new DataflowIdValue(requestContext4);
                }
                return null;
            case 908408390:
                if (str.equals("clientId")) {
                    break;
                } else {
                    return null;
                }
            case 1150097001:
                if (str.equals("requestType")) {
                    return new SdkKeyValue(requestContext4);
                }
                return null;
            case 1276154139:
                if (str.equals("activationState")) {
                    return new ConfigNameValue(orbuSdk);
                }
                return null;
            case 1484112759:
                if (str.equals("appVersion")) {
                    return new AppContextValue(orbuSdk.getAppContext());
                }
                return null;
            case 1812004436:
                if (str.equals("osVersion")) {
                    return InstallIdValue.INSTANCE;
                }
                return null;
            default:
                return null;
        }
        // "clientIdentifier" and "clientId": the user is loaded synchronously
        ObjectRef ref = new ObjectRef<>();
        // runBlocking holds the current thread until LoadUserTask completes; ref is handed to the
        // task so that the next line can read the user from its element.
        CoroutineRunner.runBlocking(new LoadUserTask(ref, lazyValue5, null));
        // A null element passes through the cast, so PayloadValue may receive a null user.
        return new PayloadValue((TtpUser) ref.element);
    }
}
