package app.core;

public final class StrategyFactory {
    /**
     * Maps type codes 1 to 7 to their strategy class. Any other code returns null, so callers must
     * handle an unknown type.
     */
    public final ViewModelClass<? extends BaseStrategy> createStrategy(int i) {
        switch (i) {
            case 1:
                return ClassRefs.kotlinClassOf(NeverRule.class);
            case 2:
                return ClassRefs.kotlinClassOf(AlwaysRule.class);
            case 3:
                return ClassRefs.kotlinClassOf(RandomProbabilityRule.class);
            case 4:
                return ClassRefs.kotlinClassOf(RandomTimeBasedSampler.class);
            case 5:
                return ClassRefs.kotlinClassOf(BurstCountRule.class);
            case 6:
                return ClassRefs.kotlinClassOf(BurstTimeRule.class);
            case 7:
                return ClassRefs.kotlinClassOf(BufferedProbabilityRule.class);
            default:
                return null;
        }
    }
}
