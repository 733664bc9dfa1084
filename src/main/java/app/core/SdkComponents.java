package app.core;

/** Holds references to SDK core components. */
public interface SdkComponents {
    /**
     * Getter names below differ from their return types, e.g. getCrypto returns CheckFactory; rely
     * on the types.
     */
    void clear();

    /** Returns the [SdkContextHolder] component. */
    SdkContextHolder getStorage();

    /** Returns the [CheckFactory] component. */
    CheckFactory getCrypto();

    /** Returns the [FeatureStateHolder] component. */
    FeatureStateHolder getNetwork();

    /** Returns the [ServiceContainer] component. */
    ServiceContainer getLogger();

    /** Returns the [SdkServiceFactory] component. */
    SdkServiceFactory getValidator();
}
