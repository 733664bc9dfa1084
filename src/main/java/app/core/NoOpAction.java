/*
 * An action with no payload of its own, built only through its reason-taking constructor.
 */
package app.core;

/**
 * 不携带数据的动作。
 *
 */
public final class NoOpAction extends BaseAction {

    public NoOpAction(NoOpReason context) {
        super();
    }
}
