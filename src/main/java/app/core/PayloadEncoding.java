package app.core;

public enum PayloadEncoding {

    /**
     * Raw UTF-8 JSON string.
     */
    Utf8JsonString("utf8-json-string"),

    /**
     * UTF-8 JSON text wrapped in Base64.
     */
    Base64Utf8Json("base64-utf8-json");

    /**
     * The wire name is the external string form, separate from the constant name.
     */
    public final String wireName;

    PayloadEncoding(String wr) {
        this.wireName = wr;
    }
}
