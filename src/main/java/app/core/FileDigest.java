/*
 * Computes SHA-256 digests of file contents and hands the digest bytes to SetFactory.encode with
 * CharsetHolder.charset to produce the returned string. digestFile and digestPath differ only in
 * how they open the stream (File versus Path). Both read in 16 KB chunks and close the stream on
 * success and on failure. digestBytes skips hashing and encodes the given bytes directly.
 */
package app.core;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public   final   class   FileDigest {
   
   public final static String digestFile(final File file) throws IOException, NoSuchAlgorithmException {
      // The digest is created before the file is opened, so a NoSuchAlgorithmException leaves no
      // stream to close.
      final MessageDigest messageDigest = MessageDigest.getInstance("SHA-256");
      final FileInputStream fileInputStream = new FileInputStream(file);
      
      try {
         final byte[] bytes     = new byte[16384];
   
         int numRead;
         // With a non-empty buffer, read returns -1 only at end of stream and never 0, so the loop
         // stops exactly at the end.
         while ((numRead = fileInputStream.read(bytes)) > 0) {
            // Only the numRead bytes are fed to the digest because the last chunk may be partial.
            // A 20000-byte file is fed as 16384 bytes, then 3616.
            messageDigest.update(bytes, 0, numRead);
         }
      }
      catch (Throwable t) {
         try {
            throw t;
         } finally {
            // On any failure the stream and the error go to CloseableUtils.closeSuppressed before
            // the error propagates, so the explicit close below runs only on success.
            CloseableUtils.closeSuppressed(fileInputStream, t);
         }
      }
      fileInputStream.close();
      
      // digest() finishes the hash and resets the MessageDigest. The 32-byte result is what gets
      // encoded.
      return SetFactory.encode(messageDigest.digest(), CharsetHolder.charset);
   }
   
   public final static String digestPath(final Path filePath)
   throws IOException, NoSuchAlgorithmException {
      final int BUFFER_SIZE = 16384;      // 16 Kb
      
      final MessageDigest messageDigest = MessageDigest.getInstance("SHA-256");
      // Files.newInputStream can throw IOException before the try, and in that case there is no
      // stream to close.
      final InputStream inputStream = Files.newInputStream(filePath);

      try
      {

         final byte[] bytes = new byte[BUFFER_SIZE];

         int numRead;
         while ((numRead = inputStream.read(bytes)) > 0) {
            messageDigest.update(bytes, 0, numRead);
         }
      }
      catch (Throwable t) {
         try {
            throw t;
         } finally {
            CloseableUtils.closeSuppressed(inputStream, t);
         }
      }
      inputStream.close();
      
      final   byte[] array  = messageDigest.digest();
      
      return SetFactory.encode(array, CharsetHolder.charset);
   }
   
   public final static String digestBytes(final byte[] fileBytes)
   throws IOException {
      
      // No hashing happens here: the bytes passed in are encoded as they are.
      return SetFactory.encode(fileBytes, CharsetHolder.charset);
   }
}
