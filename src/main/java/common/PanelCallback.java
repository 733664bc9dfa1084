package common;

/** Callback of a TuxPanel's host (the panel keeps it; it declares no event the panel sends). */
public interface PanelCallback {
}
