/*
 * A static decoder for stored texts.
 */
package X;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * Consent texts kept encoded (Base64 of the UTF-8 text); decode gives the text back.
 */
public final class TextCodec {
    private TextCodec() {
    }

    public static String decode(String str) {
        // Malformed Base64 makes Base64.decode throw IllegalArgumentException.
        return new String(Base64.decode(str, Base64.DEFAULT), StandardCharsets.UTF_8);
    }
}
