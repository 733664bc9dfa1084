/*
 * Four callbacks a content view uses to close, refresh or animate its container.
 */
package X;

/**
 * The why-this-post sheet's container, as its content views see it.
 */
public interface WhyThisPostContainer {
    void close();

    void notifyAdapterChanged();

    void refreshLayout();

    void setAnimate(boolean animate);
}
