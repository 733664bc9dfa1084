package app.core;

/** Default values for the [RequestValidator] interface. */
public final class ApiDefaults {
    public static final ApiDefaults INSTANCE = new ApiDefaults();
    /**
     * Reached through RequestValidator.DEFAULT, which refers to INSTANCE.
     */
    public static final ApiVersion defaultApiVersion = ApiVersion.Api2;
}
