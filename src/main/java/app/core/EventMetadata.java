/*
 * Holds a signature type, version and optional reason, and serializes them to a JSON string in
 * getSecret, which getToken returns unchanged. equals and hashCode use all three fields and accept
 * a null reason.
 */
package app.core;

import org.json.JSONException;
import org.json.JSONObject;

public final class EventMetadata implements Payload {
    public static final MetadataFormat Companion = new MetadataFormat();
    public final SignatureType signatureType;
    public final int version;
    public final SignatureError reason;

    @Override
    public String getToken() throws JSONException {
        return getSecret();
    }

    public EventMetadata(SignatureType signatureType, int i, SignatureError signatureError) {
        this.signatureType = signatureType;
        this.version = i;
        this.reason = signatureError;
    }

    @Override
    public String getSecret() throws JSONException {
        JSONObject jSONObject = new JSONObject();
        // signatureType must be non-null here and in hashCode, or a NullPointerException is
        // thrown.
        jSONObject.put("signatureType", this.signatureType.value);
        jSONObject.put("version", this.version);
        SignatureError signatureError = this.reason;
        String name;
        // A null reason is written as signatureVerificationFailed, so a null reason comes back as
        // that value when DbEventMapper reads the JSON again.
        if (signatureError == null || (name = signatureError.name()) == null) {
            name = "signatureVerificationFailed";
        }
        jSONObject.putOpt("reason", name);
        return jSONObject.toString();
    }

    public int hashCode() {
        // Fields are combined with multiplier 31, e.g. type hash 5, version 2 and null reason give
        // ((5*31)+2)*31 + 0 = 4867.
        int i = ((this.signatureType.hashCode() * 31) + this.version) * 31;
        SignatureError signatureError = this.reason;
        return i + (signatureError != null ? signatureError.hashCode() : 0);
    }

    public String toString() {
        return "Metadata(type=" + this.signatureType + ", version=" + this.version + ", reason=" + this.reason + ')';
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EventMetadata)) {
            return false;
        }
        EventMetadata other = (EventMetadata) obj;
        return this.signatureType == other.signatureType && this.version == other.version && this.reason == other.reason;
    }
}
