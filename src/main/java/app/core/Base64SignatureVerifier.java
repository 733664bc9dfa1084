/*
 * Checks a Base64 signature over a hash string with a public key and the algorithm's JCA name. It
 * returns the verify result, or logs and throws NoValidKeyException for any error.
 */
package app.core;

import android.util.Base64;

import java.security.PublicKey;
import java.security.Signature;

import kotlin.text.Charsets;

public final class Base64SignatureVerifier implements SignatureVerifier {
   @Override
   public boolean verify(String hash, String signature, PublicKey publicKey, SignatureAlgorithm algorithm) throws NoValidKeyException {
      // This holds either the Boolean result or a ResultFailure, in the way Kotlin's Result does,
      // so a single check below covers both outcomes.
      Object verified;
      try {
         // The UTF-8 bytes of the hash string itself are what was signed.
         byte[] data = hash.getBytes(Charsets.UTF_8);
         // Flag 2 is Base64.NO_WRAP.
         byte[] sigBytes = Base64.decode(signature, 2);
         Signature sig = Signature.getInstance(algorithm.algorithmName);
         sig.initVerify(publicKey);
         sig.update(data);
         // A signature that does not match gives false; only errors such as an unknown algorithm
         // name, an unusable key or malformed Base64 reach the catch.
         verified = sig.verify(sigBytes);
      } catch (Throwable e) {
         verified = new ResultFailure(e);
      }

      Throwable failure = Result.exceptionOrNull(verified);
      if (failure == null) {
         return (Boolean) verified;
      }

      Logger.BACKEND.error("Verify signature from public key of signingKeyRegistry using ec failed", SignatureVerifierLogTag.TAG, failure);
      // Every caught failure is logged and rethrown with its cause, so an error never shows up to
      // callers as false.
      throw new NoValidKeyException(failure);
   }
}
