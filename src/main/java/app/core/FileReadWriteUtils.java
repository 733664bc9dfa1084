/*
 * Whole-file helpers over java.io streams. readBytes fills an array sized from the file's current
 * length and copes with the file growing or shrinking during the read. readLines and readText
 * decode the file through a reader. writeText encodes through writeString, which splits long
 * strings into chunks to bound memory. Each method opens its stream before a try block and does
 * its work inside it. On failure it rethrows after passing the exception to
 * CloseableUtils.closeFinally; on success it closes the stream after the try.
 */
package app.core;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.Charset;
import java.nio.charset.CharsetEncoder;
import java.nio.charset.CodingErrorAction;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import kotlin.sequences.Sequence;
import kotlin.text.Charsets;

/**
 * File helpers that read or write a whole file, always as UTF-8 for text; each opened stream is
 * closed on both the normal and the failing path.
 */
public class FileReadWriteUtils extends FileUtilsBase {
   /**
    * Reads the file into one array sized from file.length(), then trims or extends it if the file
    * changed size during the read.
    */
   public static final byte[] readBytes(File file) throws IOException {
      // Opened before the try, so a missing file throws FileNotFoundException with nothing left
      // open.
      FileInputStream input = new FileInputStream(file);
      byte[] contents;
      try {
         long length = file.length();
         // A Java array holds at most 2147483647 elements, so a longer file cannot fit in one
         // array.
         if (length > 2147483647L) {
            file.toString();
            throw new OutOfMemoryError("");
         }
         // The check above keeps this cast from wrapping; for example, a 5000-byte file gives
         // totalLength 5000.
         int totalLength = (int) length;
         contents = new byte[totalLength];
         int remaining = totalLength;
         int offset = 0;

         // read may return fewer bytes than asked, so loop until the array is full or the stream
         // ends.
         while (remaining > 0) {
            int bytesRead = input.read(contents, offset, remaining);
            // -1 means the stream ended before the array filled, so the file is now shorter than
            // length.
            if (bytesRead < 0) {
               break;
            }

            remaining -= bytesRead;
            offset += bytesRead;
         }

         // For example, length 5000 with only 4200 bytes read leaves remaining 800 and offset
         // 4200, so the array is cut to 4200.
         if (remaining > 0) {
            // the file shrank while reading
            contents = Arrays.copyOf(contents, offset);
         } else {
            // the file may have grown while reading, so read whatever is left
            int nextByte = input.read();
            // One probe byte shows whether anything follows; on -1 the array already matches the
            // file.
            if (nextByte != -1) {
               ByteArrayStream stream = new ByteArrayStream();
               // The probe byte goes first so it is not lost; the rest of the stream is copied
               // after it.
               stream.write(nextByte);
               StreamUtils.copy(input, stream);
               // For example, totalLength 5000 plus 300 extra bytes gives 5300.
               int newLength = stream.size() + totalLength;
               // The int sum turns negative when it passes 2147483647, e.g. 2147483000 + 1000.
               if (newLength < 0) {
                  file.toString();
                  throw new OutOfMemoryError("");
               }

               byte[] extra = stream.toByteArray();
               // Keeps the first totalLength bytes already read and grows the array; the extra
               // bytes are copied in after them.
               contents = Arrays.copyOf(contents, newLength);
               System.arraycopy(extra, 0, contents, totalLength, stream.size());
            }
         }
      } catch (Throwable e) {
         // closeFinally is given the failure so that a close error cannot hide it; the normal path
         // closes below instead.
         try {
            throw e;
         } finally {
            CloseableUtils.closeFinally(input, e);
         }
      }
      // Reached only when the try block completed, so each path closes the stream exactly once.
      input.close();
      return contents;
   }

   /**
    * Returns every line of the file decoded as UTF-8, without line terminators.
    */
   public static List readLines(File file) throws IOException {
      Charset charset = Charsets.UTF_8;
      ArrayList lines = new ArrayList<>();
      FileInputStream input = new FileInputStream(file);
      // InputStreamReader built with a Charset replaces malformed bytes instead of throwing, so
      // bad UTF-8 never fails the read.
      InputStreamReader reader = new InputStreamReader(input, charset);
      BufferedReader bufferedReader = new BufferedReader(reader);

      try {
         Sequence sequence = new LineSequence(bufferedReader);
         // The line sequence is wrapped in OneShotSequence unless it already is one, then drained
         // into lines.
         for (Iterator iterator = (!(sequence instanceof OneShotSequence) ? new OneShotSequence<>(sequence) : sequence).iterator(); iterator.hasNext();) {
            String line = (String) iterator.next();
            lines.add(line);
         }
      } catch (Throwable e) {
         try {
            throw e;
         } finally {
            CloseableUtils.closeFinally(bufferedReader, e);
         }
      }
      // Closing the outer BufferedReader also closes the InputStreamReader and FileInputStream it
      // wraps.
      bufferedReader.close();
      return lines;
   }

   /**
    * Reads the whole file as UTF-8 text.
    */
   public static String readText(File file) throws IOException {
      Charset charset = Charsets.UTF_8;
      FileInputStream input = new FileInputStream(file);
      InputStreamReader reader = new InputStreamReader(input, charset);
      String content;

      try {
         // The whole decoded text is returned as one String, so memory use grows with the file
         // size.
         content = ReaderUtils.readAll(reader);
      } catch (Throwable e) {
         try {
            throw e;
         } finally {
            CloseableUtils.closeFinally(reader, e);
         }
      }
      // Closing the InputStreamReader also closes the FileInputStream beneath it.
      reader.close();
      return content;
   }

   /**
    * Replaces the file's contents with text encoded as UTF-8; FileOutputStream truncates an
    * existing file.
    */
   public static void writeText(File file, String text) throws IOException {
      Charset charset = Charsets.UTF_8;
      // Creates the file if it is absent; a missing parent directory makes this throw before the
      // try.
      FileOutputStream outputStream = new FileOutputStream(file);

      try {
         // writeString chooses single-call or chunked encoding by the text's length.
         writeString(outputStream, text, charset);
      } catch (Throwable e) {
         try {
            throw e;
         } finally {
            CloseableUtils.closeFinally(outputStream, e);
         }
      }
      outputStream.close();
   }

   /**
    * Strings under 16384 chars are encoded in one call; longer ones go through a reused encoder,
    * so no byte array the size of the whole text is built.
    */
   public static final void writeString(OutputStream stream, String text, Charset charset) throws IOException {
      if (text.length() < 16384) {
         stream.write(text.getBytes(charset));
         return;
      }

      // long strings are encoded in chunks of 8192 chars; a char left over from a split
      // surrogate pair is carried to the start of the next chunk
      CharsetEncoder encoder = charset.newEncoder().onMalformedInput(CodingErrorAction.REPLACE)
            .onUnmappableCharacter(CodingErrorAction.REPLACE);
      // Reused for every chunk; clear() at the end of each pass resets its position and limit.
      CharBuffer charBuffer = CharBuffer.allocate(8192);
      // Sized for the worst case of 8192 chars, so one encode call cannot run out of room; UTF-8
      // allows 3 bytes per char, giving 24576 bytes.
      ByteBuffer byteBuffer = ByteBuffer.allocate((int) (float) Math.ceil(encoder.maxBytesPerChar()) * 8192);
      // Count of chars already at the start of charBuffer, carried over from the previous chunk: 0
      // or 1.
      int leftover = 0;
      int end;

      // For example, 20000 chars with no split pairs run as [0,8192), [8192,16384) and
      // [16384,20000); a carried char shrinks the next chunk to 8191 new chars.
      for (int start = 0; start < text.length(); start = end) {
         // Room left in the char buffer after any char carried over from the previous chunk.
         int count = Math.min(8192 - leftover, text.length() - start);
         end = start + count;
         // The new chars go straight into the backing array after any carried char; position stays
         // 0, so the encoder starts from the carried char.
         text.getChars(start, end, charBuffer.array(), leftover);
         ((Buffer) charBuffer).limit(count + leftover);
         int length = text.length();
         // Set ahead of the check below, which puts it back to 0 when every char was consumed.
         leftover = 1;
         // endOfInput is true only on the last chunk, so the encoder may leave a trailing high
         // surrogate unread; any result other than underflow means the byte buffer was too small.
         if (!encoder.encode(charBuffer, byteBuffer, end == length).isUnderflow()) {
            throw new IllegalStateException("");
         }

         // position shows how many bytes the encoder produced for this chunk, so only those are
         // written.
         stream.write(byteBuffer.array(), 0, byteBuffer.position());
         // An unread char, the first half of a split surrogate pair, moves to index 0 to begin the
         // next chunk.
         if (charBuffer.position() != charBuffer.limit()) {
            // The relative get returns the one unread char, and the absolute put stores it at
            // index 0, the slot the next getChars leaves free.
            charBuffer.put(0, charBuffer.get());
         } else {
            leftover = 0;
         }

         ((Buffer) charBuffer).clear();
         ((Buffer) byteBuffer).clear();
      }
   }

}
