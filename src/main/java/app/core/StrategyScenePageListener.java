/*
 * Reports page events to EventReporter9 under StrategyScene names: progress as a ScaledValue built
 * from both arguments under ON_PAGE_SCROLLED, state changes under ON_PAGE_SELECTED, and errors
 * under ON_PAGE_SCROLL_STATE_CHANGE.
 */
package app.core;

public final class StrategyScenePageListener extends StrategyPlayListSetter implements SplitInstallProgressListener, PageEventListener {
    public StrategyScenePageListener() {
    }

    @Override
    public final void onProgress(float f, int i) {
        EventReporter9.getInstance().report(new ScaledValue(f, i), "StrategyScene_ON_PAGE_SCROLLED");
    }

    @Override
    public final void onStateChanged(int i) {
        EventReporter9.getInstance().report(i, "StrategyScene_ON_PAGE_SELECTED");
    }

    @Override
    public final void onError(int i) {
        EventReporter9.getInstance().report(i, "StrategyScene_ON_PAGE_SCROLL_STATE_CHANGE");
    }
}
