/*
 * Turns a PEM-wrapped EC public key into a java.security PublicKey, through a shared singleton
 * instance.
 */
package app.core;

import android.util.Base64;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import kotlin.text.Regex;
import kotlin.text.StringsKt;

public final class EcPublicKeyParser {

    public static final EcPublicKeyParser instance = new EcPublicKeyParser();

    /**
     * The BEGIN and END markers are removed case-sensitively, and every whitespace character is
     * then stripped so that line-wrapped PEM decodes. The Base64 bytes are read as an X.509
     * SubjectPublicKeyInfo by an EC KeyFactory. A failure at any of these steps ends in a thrown
     * exception rather than a null result.
     */
    public final PublicKey parsePublicKey(String pem) throws Exception {
        try {
            String body = StringsKt.replace(StringsKt.replace(pem, "-----BEGIN PUBLIC KEY-----", "", false), "-----END PUBLIC KEY-----", "", false);
            byte[] keyBytes = Base64.decode(new Regex("\\s").replace(body, ""), Base64.DEFAULT);
            KeyFactory keyFactory = KeyFactory.getInstance("EC");
            X509EncodedKeySpec keySpec = new X509EncodedKeySpec(keyBytes);
            return keyFactory.generatePublic(keySpec);
        } catch (Throwable error) {
            if (!(kotlin.ResultKt.createFailure(error) instanceof kotlin.Result.Failure)) {
                throw new StateFailure();
            }
            throw new Exception("");
        }
    }

}
