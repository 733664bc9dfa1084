package app.core;

public class BaseConfigHolder extends BaseRegistry<DefaultRequestExtra> {
    /**
     * A zero constant; the class adds nothing else to BaseRegistry.
     */
    public static final int DEFAULT_VALUE = 0;
}
