/*
 * Decides per request whether and how to compress an outgoing body, and reverses gzip, br and zstd
 * response bodies by encoding name. All configuration lives in mutable static fields: switches,
 * size bounds, codec levels, the default algorithm, the codec objects, and URL rule sets that the
 * load methods fill from JSON. compressIfNeeded checks the switches first, then picks an algorithm
 * from path and host rules, bounds the size, compresses and calls verifyCompressed. When it skips
 * for the switches, the URL rules, the size or a failed output check, it sets flags on the
 * returned PayloadInfo to a SkipReason code.
 */
package app.core;

import android.text.TextUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.regex.Pattern;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class BodyCompressor {

   /**
    * Compression runs only when this is true and defaultAlgorithm is not NONE. It is volatile, so
    * a write on one thread is seen by request threads.
    */
   public static volatile boolean enabled;
   /**
    * When false, verifyCompressed accepts any output longer than three bytes and skips the size
    * and magic-byte checks.
    */
   public static volatile boolean prefixCheckEnabled;
   /**
    * Bodies smaller than this are skipped. The test is bodySize < minBodySize, so a 100-byte body
    * still qualifies.
    */
   public static int minBodySize = 100;
   /**
    * Upper bound of 1048576 bytes, used when neither sizeLimits nor sizeLimitPatterns gives one.
    * The test is bodySize > limit, so a body exactly at the limit still compresses.
    */
   public static int maxBodySize = 1048576;
   /**
    * Passed as the quality argument to brotliCodec.compressData.
    */
   public static int brotliQuality = 4;
   /**
    * Passed as the level argument to zstdCodec.encrypt.
    */
   public static int zstdLevel = 6;
   public static int gzipLevel = 2;
   /**
    * NONE turns compression off entirely. Any other value is the algorithm that the path rules and
    * host rules select.
    */
   public static CompressionType defaultAlgorithm = CompressionType.NONE;
   /**
    * When null, brotli compression yields no output and "br" decoding returns null.
    */
   public static volatile BrotliCodec brotliCodec;
   /**
    * Its encrypt and decrypt calls serve the zstd branches of compressIfNeeded and decompress.
    * When it is null, both branches yield null.
    */
   public static PayloadCipher zstdCodec;
   /**
    * Exact, prefix and regex path sets. A match selects defaultAlgorithm, but only after the three
    * zstd sets below have found no match.
    */
   public static final CopyOnWriteArraySet<String> exactNoCompressUrls = new CopyOnWriteArraySet<>();
   public static final CopyOnWriteArraySet<String> prefixNoCompressUrls = new CopyOnWriteArraySet<>();
   public static final CopyOnWriteArraySet<Pattern> regexNoCompressUrls = new CopyOnWriteArraySet<>();
   /**
    * Exact, prefix and regex path sets checked first. A match forces ZSTD whatever
    * defaultAlgorithm is.
    */
   public static final CopyOnWriteArraySet<String> exactZstdUrls = new CopyOnWriteArraySet<>();
   public static final CopyOnWriteArraySet<String> prefixZstdUrls = new CopyOnWriteArraySet<>();
   public static final CopyOnWriteArraySet<Pattern> regexZstdUrls = new CopyOnWriteArraySet<>();
   /**
    * Glob patterns matched against the host, not the path. On a host match, exactSkipUrls and
    * regexSkipUrls can still turn compression off for that path.
    */
   public static final CopyOnWriteArraySet<String> wildcardSkipUrls = new CopyOnWriteArraySet<>();
   public static final CopyOnWriteArraySet<String> exactSkipUrls = new CopyOnWriteArraySet<>();
   public static final CopyOnWriteArraySet<Pattern> regexSkipUrls = new CopyOnWriteArraySet<>();
   /**
    * Maps an exact path to its maximum body size. loadSizeLimits stores only positive values here.
    */
   public static final ConcurrentMap<String, Integer> sizeLimits = new ConcurrentHashMap<>();
   /**
    * Maps glob path patterns to a maximum size. These are consulted only when sizeLimits has no
    * entry for the path.
    */
   public static final ConcurrentMap<String, Integer> sizeLimitPatterns = new ConcurrentHashMap<>();
   /**
    * Checked before anything else in compressIfNeeded. TRUE makes it return GLOBAL_DISABLE at
    * once.
    */
   public static volatile Boolean globalDisabled = Boolean.FALSE;
   public static final char[] HEX_DIGITS = "0123456789ABCDEF".toCharArray();

   /**
    * Writes upper-case hex, two characters per byte. The & 255 stops negative bytes from
    * sign-extending, so (byte)0x8b gives "8B" and {0x1f, (byte)0x8b} gives "1F8B".
    */
   public static String toHex(byte[] bytes) {
      char[] chars = new char[bytes.length * 2];

      for(int i = 0; i < bytes.length; ++i) {
         int value = bytes[i] & 255;
         chars[i * 2] = HEX_DIGITS[value >>> 4];
         chars[i * 2 + 1] = HEX_DIGITS[value & 15];
      }

      return new String(chars);
   }

   /**
    * Treats null the same as an empty set, so callers need no separate null check.
    */
   public static boolean isEmptySet(Set<?> set) {
      boolean empty;
      if (set != null && !set.isEmpty()) {
         empty = false;
      } else {
         empty = true;
      }

      return empty;
   }

   // Glob match where '?' matches one character and '*' any run of characters.
   public static boolean matchesWildcard(String text, String pattern) {
      // A null text or pattern never matches. Empty text matches only a pattern made entirely of
      // '*', and an empty pattern matches only empty text.
      if (text != null && pattern != null) {
         int textLength = text.length();
         int patternLength = pattern.length();
         int textIndex = 0;
         int patternIndex = 0;
         int starIndex = -1;
         int matchIndex = -1;
         // After a mismatch, the last '*' swallows one more character and matching restarts just
         // after it. Trace for "abc" against "a*c": 'a' matches, then '*' records starIndex 1 and
         // matchIndex 1. 'c' fails against 'b', so matchIndex and textIndex become 2, and 'c' then
         // matches 'c'.
         while(textIndex < textLength) {
            if (patternIndex < patternLength && (pattern.charAt(patternIndex) == '?' || pattern.charAt(patternIndex) == text.charAt(textIndex))) {
               ++patternIndex;
               ++textIndex;
            } else if (patternIndex < patternLength && pattern.charAt(patternIndex) == '*') {
               matchIndex = textIndex;
               starIndex = patternIndex;
               ++patternIndex;
            } else {
               if (starIndex == -1) {
                  return false;
               }

               patternIndex = starIndex + 1;
               ++matchIndex;
               textIndex = matchIndex;
            }
         }

         // Any leftover pattern must be all '*', so "ab" matches "ab**" but not "ab*c".
         while(patternIndex < patternLength) {
            if (pattern.charAt(patternIndex) != '*') {
               return false;
            }

            ++patternIndex;
         }

         return true;
      } else {
         return false;
      }
   }

   /**
    * Appends each non-empty string, compiled with flag 2 (Pattern.CASE_INSENSITIVE), without
    * clearing what the set already holds. A bad regex drops only that entry, while a JSONException
    * stops the load and keeps what was added so far.
    */
   public static void loadPatterns(JSONArray array, CopyOnWriteArraySet<Pattern> patterns) {
      if (array != null && patterns != null) {
         int index = 0;

         while(true) {
            try {
               if (index >= array.length()) {
                  break;
               }

               String value = array.getString(index);
               if (!TextUtils.isEmpty(value)) {
                  try {
                     patterns.add(Pattern.compile(value, 2));
                  } catch (Throwable ignored) {
                  }
               }
            } catch (JSONException e) {
               break;
            }

            ++index;
         }

      }
   }

   /**
    * Appends non-empty strings without clearing the set. A JSONException ends the load and keeps
    * the entries added so far.
    */
   public static void loadStrings(JSONArray array, CopyOnWriteArraySet<String> values) {
      if (array != null && values != null) {
         int index = 0;

         while(true) {
            try {
               if (index >= array.length()) {
                  break;
               }

               String value = array.getString(index);
               if (!TextUtils.isEmpty(value)) {
                  values.add(value);
               }
            } catch (JSONException e) {
               break;
            }

            ++index;
         }

      }
   }

   /**
    * Returns data unchanged when data is null, encoding is empty or the encoding is unrecognized.
    * The "br" and "zstd" branches return null when their codec is missing. The size argument is
    * used only by the zstd branch.
    */
   public static byte[] decompress(String encoding, byte[] data, int size) {
      if (data != null && !TextUtils.isEmpty(encoding)) {
         byte[] result = null;
         switch (encoding) {
            case "br":
               if (brotliCodec != null) {
                  result = brotliCodec.decompressData(data, data.length, CompressionType.BROTLI.code);
               }

               return result;
            case "gzip":
               ByteArrayOutputStream output = new ByteArrayOutputStream();
               GZIPInputStream input = null;
               try {
                  input = new GZIPInputStream(new ByteArrayInputStream(data));
                  // Reads in 4096-byte chunks until read returns a negative count at end of
                  // stream. A corrupt stream raises IOException and the method returns null.
                  byte[] buffer = new byte[4096];
                  while(true) {
                     int read = input.read(buffer);
                     if (read < 0) {
                        break;
                     }

                     output.write(buffer, 0, read);
                  }

                  return output.toByteArray();
               } catch (IOException e) {
                  return null;
               } finally {
                  // This finally block runs even after the return above, closing both streams. A
                  // close failure is only printed.
                  try {
                     if (input != null) {
                        input.close();
                     }

                     output.close();
                  } catch (IOException e) {
                     e.printStackTrace();
                  }
               }
            case "zstd":
               PayloadCipher codec = zstdCodec;
               if (codec != null) {
                  result = codec.decrypt(data, size);
               }

               return result;
            default:
               return data;
         }
      } else {
         return data;
      }
   }

   /**
    * Reads config[key] as a map from url to int. It drops empty names and values that are not
    * positive; optInt reads a non-number as 0. The target map is replaced only after parsing, and
    * left untouched when the key is missing. For example, {"/a":500,"/b":0} stores only /a. config
    * itself is dereferenced without a null check.
    */
   public static void loadSizeLimits(JSONObject config, String key, ConcurrentMap<String, Integer> limits) {
      if (!TextUtils.isEmpty(key) && limits != null) {
         JSONObject limitsObject = config.optJSONObject(key);
         if (limitsObject == null) {
            return;
         }

         HashMap<String, Integer> parsed = new HashMap<>();
         Iterator<String> keys = limitsObject.keys();

         while(keys.hasNext()) {
            String url = keys.next();
            if (!TextUtils.isEmpty(url)) {
               int limit = limitsObject.optInt(url);
               if (limit > 0) {
                  parsed.put(url, limit);
               }
            }
         }

         limits.clear();
         limits.putAll(parsed);
      }
   }

   /**
    * Returns false for null output or output of three bytes or fewer, without setting flags. With
    * prefixCheckEnabled, output not smaller than the input is rejected as BODY_SIZE_OVERFLOW; for
    * example, 200 bytes in and 200 bytes out is rejected.
    */
   public static boolean verifyCompressed(int originalSize, byte[] compressed, CompressionType type, PayloadInfo info) {
      boolean valid = false;
      if (compressed != null && compressed.length > 3) {
         if (!prefixCheckEnabled) {
            valid = true;
         } else if (compressed.length >= originalSize) {
            info.flags = SkipReason.BODY_SIZE_OVERFLOW.code;
         } else if (type == CompressionType.GZIP) {
            byte first = compressed[0];
            byte second = compressed[1];
            byte third = compressed[2];
            // gzip magic 1f 8b followed by deflate method 08
            if (first == 31 && second == -117 && third == 8) {
               valid = true;
            } else {
               // On a mismatch the three leading bytes are kept as hex in info.charset, for
               // example "000000".
               info.flags = SkipReason.GZIP_PREFIX_MISMATCH.code;
               info.charset = toHex(new byte[]{first, second, third});
            }
         } else if (type == CompressionType.ZSTD) {
            byte first = compressed[0];
            byte second = compressed[1];
            byte third = compressed[2];
            // zstd frame magic 28 b5 2f
            if (first == 40 && second == -75 && third == 47) {
               valid = true;
            } else {
               info.flags = SkipReason.ZSTD_PREFIX_MISMATCH.code;
               info.charset = toHex(new byte[]{first, second, third});
            }
         } else {
            // Brotli output, and any other type, gets no magic-byte check.
            valid = true;
         }

         return valid;
      } else {
         return false;
      }
   }

   /**
    * The order is global switch, enable switch, algorithm choice, size bounds, then compression
    * and verification. force bypasses only the URL-rule rejection.
    */
   public static PayloadInfo compressIfNeeded(byte[] body, int bodySize, String host, String path, boolean force) {
      PayloadInfo info = new PayloadInfo();
      if (globalDisabled) {
         info.flags = SkipReason.GLOBAL_DISABLE.code;
         return info;
      }

      if (!enabled || defaultAlgorithm == CompressionType.NONE) {
         info.flags = SkipReason.TNC_DISABLE.code;
         return info;
      }

      // Type stays NONE when host or path is empty. Otherwise the labelled block takes the first
      // matching rule: the zstd sets, then the defaultAlgorithm sets, then the host wildcard rule.
      CompressionType type = CompressionType.NONE;
      if (!TextUtils.isEmpty(host) && !TextUtils.isEmpty(path)) {
         select: {
            if (!isEmptySet(exactZstdUrls) && exactZstdUrls.contains(path)) {
               type = CompressionType.ZSTD;
               break select;
            }

            if (!isEmptySet(prefixZstdUrls)) {
               for (String prefix : prefixZstdUrls) {
                  if (path.startsWith(prefix)) {
                     type = CompressionType.ZSTD;
                     break select;
                  }
               }
            }

            if (!isEmptySet(regexZstdUrls)) {
               for (Pattern pattern : regexZstdUrls) {
                  if (pattern != null) {
                     // An IllegalArgumentException from one pattern is swallowed so the scan goes
                     // on to the next pattern.
                     try {
                        if (pattern.matcher(path).matches()) {
                           type = CompressionType.ZSTD;
                           break select;
                        }
                     } catch (IllegalArgumentException ignored) {
                     }
                  }
               }
            }

            if (!isEmptySet(exactNoCompressUrls) && exactNoCompressUrls.contains(path)) {
               type = defaultAlgorithm;
               break select;
            }

            if (!isEmptySet(prefixNoCompressUrls)) {
               for (String prefix : prefixNoCompressUrls) {
                  if (path.startsWith(prefix)) {
                     type = defaultAlgorithm;
                     break select;
                  }
               }
            }

            if (!isEmptySet(regexNoCompressUrls)) {
               for (Pattern pattern : regexNoCompressUrls) {
                  if (pattern != null) {
                     try {
                        if (pattern.matcher(path).matches()) {
                           type = defaultAlgorithm;
                           break select;
                        }
                     } catch (IllegalArgumentException ignored) {
                     }
                  }
               }
            }

            // Only the first host pattern that matches is used. Its path exclusions give NONE; if
            // none of them match, defaultAlgorithm is chosen.
            if (!isEmptySet(wildcardSkipUrls) && !TextUtils.isEmpty(host)) {
               for (String hostPattern : wildcardSkipUrls) {
                  if (matchesWildcard(host, hostPattern)) {
                     if (!isEmptySet(exactSkipUrls) && exactSkipUrls.contains(path)) {
                        type = CompressionType.NONE;
                        break select;
                     }

                     if (!isEmptySet(regexSkipUrls)) {
                        for (Pattern pattern : regexSkipUrls) {
                           if (pattern != null) {
                              try {
                                 if (pattern.matcher(path).matches()) {
                                    type = CompressionType.NONE;
                                    break select;
                                 }
                              } catch (IllegalArgumentException ignored) {
                              }
                           }
                        }
                     }

                     type = defaultAlgorithm;
                     break select;
                  }
               }
            }

            // No rule matched, so compression stays off unless force is set.
            type = CompressionType.NONE;
         }
      }

      if (!force && type == CompressionType.NONE) {
         info.flags = SkipReason.URL_MISMATCH.code;
         return info;
      }

      // Exact path limit first, then the first wildcard limit that matches, else the global maximum.
      int limit;
      if (TextUtils.isEmpty(path)) {
         limit = maxBodySize;
      } else {
         Integer exactLimit = sizeLimits.get(path);
         if (exactLimit != null) {
            limit = exactLimit;
         } else {
            limit = maxBodySize;
            for (Map.Entry<String, Integer> entry : sizeLimitPatterns.entrySet()) {
               if (matchesWildcard(path, entry.getKey())) {
                  Integer value = entry.getValue();
                  limit = value != null ? value : maxBodySize;
                  break;
               }
            }
         }
      }

      // With the default bounds, a 50-byte body or a 2000000-byte body both get
      // BODY_SIZE_MISMATCH.
      if (bodySize > limit || bodySize < minBodySize) {
         info.flags = SkipReason.BODY_SIZE_MISMATCH.code;
         return info;
      }

      byte[] compressed = null;
      // GZIPOutputStream is built without a level argument. If the write fails, written stays
      // false, compressed stays null and verifyCompressed returns false.
      if (type == CompressionType.GZIP) {
         if (body != null) {
            ByteArrayOutputStream output = new ByteArrayOutputStream();
            GZIPOutputStream gzipStream = null;
            boolean written = false;
            try {
               gzipStream = new GZIPOutputStream(output);
               gzipStream.write(body);
               written = true;
            } catch (IOException ignored) {
            } finally {
               // close must come before toByteArray because it writes the gzip trailer, which is
               // why the bytes are read only after this block.
               try {
                  if (gzipStream != null) {
                     gzipStream.close();
                  }

                  output.close();
               } catch (IOException e) {
                  e.printStackTrace();
               }
            }

            if (written) {
               compressed = output.toByteArray();
            }
         }

         if (!verifyCompressed(bodySize, compressed, type, info)) {
            return info;
         }

         info.body = compressed;
         info.encoding = "gzip";
         return info;
      }

      if (type == CompressionType.BROTLI) {
         int quality = brotliQuality;
         // Needs both body and brotliCodec to be non-null. Otherwise compressed stays null and
         // verification fails.
         if (body != null && brotliCodec != null) {
            compressed = brotliCodec.compressData(body, bodySize, quality, CompressionType.BROTLI.code);
         }

         if (!verifyCompressed(bodySize, compressed, type, info)) {
            return info;
         }

         info.body = compressed;
         info.encoding = "br";
         return info;
      }

      if (type == CompressionType.ZSTD) {
         int level = zstdLevel;
         PayloadCipher codec = zstdCodec;
         if (codec != null) {
            compressed = codec.encrypt(body, level);
         }

         if (!verifyCompressed(bodySize, compressed, type, info)) {
            return info;
         }

         info.body = compressed;
         info.encoding = "zstd";
         return info;
      }

      // Reached when type is none of GZIP, BROTLI or ZSTD, for example when force let NONE
      // through. The caller then gets null rather than a PayloadInfo.
      return null;
   }
}
