/*
 * Callbacks for install progress, errors and state changes, extending StrategyScene.
 */
package app.core;

public interface SplitInstallProgressListener extends StrategyScene {
    void onProgress(float f, int i);

    void onError(int i);

    void onStateChanged(int i);
}
