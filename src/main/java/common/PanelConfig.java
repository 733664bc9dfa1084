package common;

/** The configuration a TuxPanel was built from (kept by the panel). */
public class PanelConfig {
}
