/*
 * Immutable value holding a signature's type, version, data type and data text, which serializes
 * to a JSON object string. Equality, hashing and toString all use those four fields.
 */
package app.core;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Signature data made of a type, a version, a data type and the data itself,
 * serialized as a JSON object.
 */
public final class SignatureData implements Payload {
    public static final SignatureDataCompanion Companion = new SignatureDataCompanion();

    public final SignatureType type;
    public final int version;
    public final DataType dataType;
    public final String data;

    public SignatureData(final SignatureType type, final int version, final DataType dataType, final String data) {
        this.type = type;
        this.version = version;
        this.dataType = dataType;
        this.data = data;
    }

    /**
     * Returns the serialized representation of this signature data.
     *
     * @return JSON string representation of this signature data
     * @throws JSONException If the JSON object cannot be built
     */
    @Override
    public String getToken() throws JSONException {
        // getToken and getSecret return the same JSON text.
        return getSecret();
    }

    @Override
    public String getSecret() throws JSONException {
        // Produces keys data, datatype, type and version; version 3 with data "x" gives
        // "version":3 and "data":"x".
        final JSONObject json = new JSONObject();
        json.put("data", data);
        json.put("datatype", dataType);
        json.put("type", type);
        json.put("version", version);
        return json.toString();
    }

    @Override
    public boolean equals(final Object other) {
        if (this == other) return true;
        // Because the class is final, only another SignatureData can be equal.
        final Class otherClass = other != null ? other.getClass() : null;
        if (!SignatureData.class.equals(otherClass)) return false;
        if (other == null) {
            throw null;
        }

        final SignatureData that = (SignatureData)other;
        // type and dataType are compared by reference. data must be non-null, because both equals
        // and hashCode call methods on it.
        return type == that.type &&
                version == that.version &&
                dataType == that.dataType &&
                data.contentEquals(that.data);
    }

    @Override
    public int hashCode() {
        // Combines the same four fields as equals with multiplier 31, so equal objects hash alike.
        int result = type.hashCode();
        result = 31 * result + version;
        result = 31 * result + dataType.hashCode();
        result = 31 * result + data.hashCode();
        return result;
    }

    @Override
    public String toString() {
        final StringBuilder builder = new StringBuilder();
        // Output looks like SignatureData(type=T, version=1, dataType=D, data=abc).
        builder.append("SignatureData(type=");
        builder.append(type);
        builder.append(", version=");
        builder.append(version);
        builder.append(", dataType=");
        builder.append(dataType);
        builder.append(", data=");
        final String de = data;
        builder.append(de);
        builder.append(')');
        return builder.toString();
    }
}
