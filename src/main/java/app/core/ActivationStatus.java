package app.core;

/** Represents the activation status mapped from [ActivationState]. */
public enum ActivationStatus {
    /**
     * The lowercase value, not the constant name, is the string form; InActive maps to "inactive".
     */
    PreActive("preactive"),
    Active("active"),
    InActive("inactive");

    /** Static mapper used to convert [ActivationState] to [ActivationStatus]. */
    public static final ActivationStatusMapper mapper = new ActivationStatusMapper();

    /** The string value representing the activation status. */
    public final String value;

    ActivationStatus(String value) {
        this.value = value;
    }
}
