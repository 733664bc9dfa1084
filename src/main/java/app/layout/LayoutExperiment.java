/*
 * A mutable static flag; Java booleans start false, so it reads false until code assigns it.
 */
package app.layout;

/**
 * Whether the mini drama pages take the new layout inflation path (AppConfig.inflate). No file names
 * the experiment's key or value: off unless set.
 */
public final class LayoutExperiment {
    public static boolean isNewLayout;

    private LayoutExperiment() {
    }
}
