/*
 * Three callbacks a page calls on the node hosting it, one for each way the page can end.
 */
package X;

/**
 * A step of the new-user journey flow that hosts a page: the page tells its node how it ended.
 */
public interface FlowNode {
    void onSuccess();

    void onFailed();

    void onFallback();
}
