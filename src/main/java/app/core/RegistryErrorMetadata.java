/*
 * Wraps one RegistryError constant as a payload whose token and secret are the same JSON text.
 * equals and hashCode depend only on that constant, so two wrappers of the same error are
 * interchangeable as map keys. serializer holds an instance of a companion class that has no
 * members.
 */
package app.core;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serialises to {"message":"<NAME>"}, the form PkiEventMapper reads back.
 */
public final class RegistryErrorMetadata implements Payload {

    public final RegistryError message;

    /**
     * message must not be null; hashCode and getSecret dereference it.
     */
    public RegistryErrorMetadata(RegistryError message) {
        this.message = message;
    }

    @Override
    public String getToken() throws JSONException {
        // Token and secret are the same JSON text.
        return getSecret();
    }

    @Override
    public String getSecret() throws JSONException {
        JSONObject o = new JSONObject();
        // name() gives the constant's declared name, so renaming a RegistryError constant changes
        // the text that readers parse back.
        o.put("message", message.name());
        return o.toString();
    }


    @Override
    public int hashCode() {
        // Enum hashCode is identity-based. It agrees with the == check in equals but may differ
        // from one run to the next.
        int result = this.message.hashCode();
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof RegistryErrorMetadata) {
                RegistryErrorMetadata metadata = (RegistryErrorMetadata) o;
                // Enum constants are singletons, so identity comparison is enough.
                return message == metadata.message;
            } else {
                return false;
            }
        } else {
            return true;
        }
    }

    @Override
    public String toString() {
        return "Metadata(message=" + message + ")";
    }

    public static final RegistryErrorMetadataCompanion serializer = new RegistryErrorMetadataCompanion();
}
