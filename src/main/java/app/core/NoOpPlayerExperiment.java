package app.core;

/**
 * The player experiment left at its defaults: the variant-B arm (see PlayerExperimentBase.isVariantB).
 */
public class NoOpPlayerExperiment extends PlayerExperimentBase {
}
