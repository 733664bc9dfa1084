package app.core;

public final class DefaultArgs {

    // applies the default for the omitted priority argument when bit 0 of the mask is set
    public static RuleDefinition resolveWithDefaults(RuleDefinitionResolver resolver, Integer priority, int mask, Object marker) {
        // Any non-null marker throws. Only bit 0 of the mask is checked; other bits are ignored.
        if (marker != null) {
            throw new UnsupportedOperationException("");
        } else {
            if ((mask & 1) != 0) {
                priority = null;
            }

            return resolver.resolve(priority);
        }
    }
}
