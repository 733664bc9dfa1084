/*
 * Decrypts a byte array with AES in CFB mode without padding, keyed by the bytes of a string. The
 * input is read in three parts: 16 leading bytes are skipped, the next cipher block is the IV, and
 * the rest is ciphertext. The plaintext has the same length as the ciphertext.
 */
package app.core;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import encoding.CharsetConstants;

public final class AesCfbDecryptor {


  /**
   * 跳过前 16 bytes，随后一个 block 作为 IV，其余内容用 AES/CFB/NoPadding 解密。
   *
   * @param secretKeyString 密钥串
   * @param decryptedData   待解密的数据
   * @return 解密后的数据
   */
  public static byte[] decrypt(String secretKeyString, byte[] decryptedData)
      throws InvalidAlgorithmParameterException, InvalidKeyException,
      NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
    // The key bytes must come to 16, 24 or 32 bytes for AES, or init throws InvalidKeyException.
    SecretKeySpec sk = new SecretKeySpec(secretKeyString.getBytes(CharsetConstants.DEFAULT), "AES");
    final byte[] data;
    final byte[] initVector;
    final byte[] encryptedData;
    final String transformation = "AES/CFB/NoPadding";
    Cipher decoder = Cipher.getInstance(transformation);
    int blockSize = decoder.getBlockSize();
    // AES blocks are 16 bytes, so the IV is bytes 16..31 and the ciphertext starts at byte 32.
    // Input shorter than 32 bytes makes one of the copyOfRange calls throw.
    initVector = Arrays.copyOfRange(decryptedData, 16, blockSize + 16);
    IvParameterSpec ivSpec = new IvParameterSpec(initVector);
    encryptedData = Arrays.copyOfRange(decryptedData, 16 + blockSize, decryptedData.length);
    decoder.init(Cipher.DECRYPT_MODE, sk, ivSpec);
    // Exactly 32 bytes of input gives an empty result.
    data = decoder.doFinal(encryptedData);
    return data;
  }
}
