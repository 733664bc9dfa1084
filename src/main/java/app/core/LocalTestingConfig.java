/*
 * Immutable error setup for local split installs: an optional default error code and a
 * module-to-code map. The manager reads both to force an install to fail. Equality works against
 * any SplitErrorConfig through its getters, and hashCode follows the same fields, so equal configs
 * hash alike.
 */
package app.core;

import java.util.Map;

public final class LocalTestingConfig extends SplitErrorConfig {
    public final Integer defaultErrorCode;
    /**
     * Must be non-null; equals and hashCode call methods on it directly.
     */
    public final Map errorCodeByModule;

    public LocalTestingConfig(Integer defaultErrorCode2, Map errorCodeByModule2) {
        this.defaultErrorCode = defaultErrorCode2;
        this.errorCodeByModule = errorCodeByModule2;
    }

    @Override
    public final Integer getDefaultErrorCode() {
        return this.defaultErrorCode;
    }

    @Override
    public final Map getErrorCodeByModule() {
        return this.errorCodeByModule;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof SplitErrorConfig) {
            SplitErrorConfig splitErrorConfig = (SplitErrorConfig) obj;
            Integer num = this.defaultErrorCode;
            // Null-safe comparison, so two configs that both lack a default code are equal on that
            // field.
            if (num == null ? splitErrorConfig.getDefaultErrorCode() == null : num.equals(splitErrorConfig.getDefaultErrorCode())) {
                if (this.errorCodeByModule.equals(splitErrorConfig.getErrorCodeByModule())) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        Integer num = this.defaultErrorCode;
        // Example: no default and an empty map give ((0 ^ 1000003) * 1000003) ^ 0, since an empty
        // map hashes to 0.
        return (((num == null ? 0 : num.hashCode()) ^ 1000003) * 1000003) ^ this.errorCodeByModule.hashCode();
    }

    @Override
    public final String toString() {
        return "LocalTestingConfig{defaultSplitInstallErrorCode=" + this.defaultErrorCode + ", splitInstallErrorCodeByModule=" + String.valueOf(this.errorCodeByModule) + "}";
    }
}
