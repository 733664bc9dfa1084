/*
 * Produces a HashCash-style proof-of-work string for a server challenge. fetch validates the
 * challenge fields and rejects server dates more than 172800 seconds in the past. It then builds
 * the fixed prefix "1:bits:date:token:extension:rand:" and tries counter values until the SHA-256
 * of prefix plus hex counter starts with at least the requested number of zero bits.
 * buildExtensionString and checkServerDate are helpers called from fetch. Any failure is logged
 * and rethrown, and failures that are not SdkException are wrapped as UnknownError.
 */
package app.core;

import kotlin.jvm.internal.Reflection;

import android.util.Base64;

import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import kotlin.text.CharsKt__CharJVMKt;
import kotlin.text.Charsets;
import kotlin.text.u;

public final class HashCashGenerator implements ChallengeTokenProvider {
    public final SecureRandom random;
    public final String logTag;

    /**
     * The log tag is the simple name of this class, so log entries and the timing label start with
     * "HashCashGenerator".
     */
    public HashCashGenerator(SecureRandom random) {
        this.random = random;
        KClass cls = Reflection.getOrCreateKotlinClass(HashCashGenerator.class);
        this.logTag = cls.getSimpleName();
    }

    @Override
    public Object fetch(ChallengeData data, Continuation<? super String> continuation) {
        try {
            PerfReporter.Companion.getClass();
            // The start time is taken before validation, so the recorded duration covers the whole
            // search; timing is recorded only after a solution is found, so failing calls record
            // none.
            Long startTime = PerfReporter.instance.currentNanoTime();

            Integer requestedLeadingZeros = data.requestedLeadingZeros;
            if (requestedLeadingZeros == null) {
                throw new ScopedStringResult(ErrorCode.ChallengeDataCannotBeNull, "Bits cannot be null");
            }

            String token = data.token;
            if (token == null) {
                throw new ScopedStringResult(ErrorCode.ChallengeDataCannotBeNull, "Token cannot be null");
            }

            Map<String, List<String>> extension = data.extension;
            if (extension == null) {
                throw new ScopedStringResult(ErrorCode.ChallengeDataCannotBeNull, "Extension can be empty but not null");
            }

            Date serverTimestamp = data.serverTimestamp;
            if (serverTimestamp == null) {
                throw new ScopedStringResult(ErrorCode.ChallengeDataCannotBeNull, "Server date cannot be null");
            }

            // The date check runs before the bits and token checks, so a stale date fails with
            // InvalidServerDate even when other fields are also bad.
            checkServerDate(serverTimestamp);

            // Fourteen digits, year through second, with Locale.US so the digits stay ASCII
            // whatever the device locale; no zone is set, so the default time zone applies.
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US);
            String formattedDate = dateFormat.format(serverTimestamp);

            // The accepted range is 0 to 40 inclusive; 0 makes the first hash succeed, and each
            // extra bit roughly doubles the expected number of attempts.
            if (requestedLeadingZeros < 0 || requestedLeadingZeros > 40) {
                throw new ScopedStringResult(ErrorCode.UnsupportedHashLength, null);
            }

            // Tokens that are empty or for which u.LIIIII matches ':' are rejected as
            // MalformedResource, because ':' separates the fields of the prefix.
            if (token.length() == 0 || u.LIIIII(token, ':')) {
                throw new ScopedStringResult(ErrorCode.MalformedResource, null);
            }

            // Beyond that, only tokens of exactly 64 characters are accepted.
            if (token.length() != 64) {
                throw new ScopedStringResult(ErrorCode.MalformedResource, null);
            }

            String extensionStr = buildExtensionString(extension);

            // Four random bytes Base64-encode to eight characters ending in two padding
            // characters; the substring keeps the first four characters, which encode the first
            // three bytes.
            byte[] nonceBytes = new byte[4];
            random.nextBytes(nonceBytes);

            String prefix = "1:" + requestedLeadingZeros + ":" + formattedDate + ":" + token + ":" + extensionStr + ":" +
                    Base64.encodeToString(nonceBytes, Base64.NO_WRAP).substring(0, 4) + ":";

            // The starting counter is four random bytes packed big-endian into a long, 0 to
            // 4294967295; for example, bytes 01 02 03 04 give 16909060. Masking with 255 keeps
            // bytes such as -1 from sign-extending.
            long counter = 0;
            byte[] counterBytes = new byte[4];
            random.nextBytes(counterBytes);
            for (int i = 0; i < 4; i++) {
                counter = (counter << 8) + (counterBytes[i] & 255);
            }

            "".getBytes(Charsets.UTF_8);

            // Increment the counter until the hash has enough leading zero bits
            int matchedBits = 0;
            while (true) {
                // The counter is incremented before hashing, so the first value tried is start
                // plus one; a long keeps it positive well past 2^32.
                counter += 1;

                CharsKt__CharJVMKt.checkRadix(16);
                // The counter is rendered in lowercase hex without padding, the same form that is
                // appended to the returned string.
                String hexCounter = Long.toString(counter, 16);

                StringBuilder sb = new StringBuilder();
                sb.append(prefix);
                sb.append(hexCounter);
                String message = sb.toString();

                byte[] messageBytes = message.getBytes(Charsets.UTF_8);

                MessageDigest digest = MessageDigest.getInstance("SHA-256");
                digest.update(messageBytes);
                byte[] hashBytes = digest.digest();

                // Leading zero bits are counted byte by byte: a zero byte adds 8 and moves on,
                // while the first non-zero byte adds its own leading zeros and stops. For a hash
                // starting 00 1F, that is 8 + 3 = 11.
                matchedBits = 0;
                for (byte hashByte : hashBytes) {
                    int value = hashByte & 255;
                    int bitsInByte;

                    if (value == 0) {
                        bitsInByte = 8;
                    } else if (1 <= value && value < 2) {
                        bitsInByte = 7;
                    } else if (2 <= value && value < 4) {
                        bitsInByte = 6;
                    } else if (4 <= value && value < 8) {
                        bitsInByte = 5;
                    } else if (8 <= value && value < 16) {
                        bitsInByte = 4;
                    } else if (16 <= value && value < 32) {
                        bitsInByte = 3;
                    } else if (32 <= value && value < 64) {
                        bitsInByte = 2;
                    } else if (64 <= value && value < 128) {
                        bitsInByte = 1;
                    } else {
                        bitsInByte = 0;
                    }

                    matchedBits += bitsInByte;
                    if (bitsInByte != 8) {
                        break;
                    }
                }

                // XOR with MIN_VALUE makes this an unsigned comparison; both values are already 0
                // to 40, so it equals matchedBits >= requestedLeadingZeros.
                int compareResult = Integer.compare(matchedBits ^ Integer.MIN_VALUE, requestedLeadingZeros ^ Integer.MIN_VALUE);
                if (compareResult >= 0) {
                    break;
                }
            }

            // The timing label is the log tag, ".resolve " and the prefix.
            StringBuilder logMessage = new StringBuilder();
            logMessage.append(logTag);
            logMessage.append(".resolve ");
            logMessage.append(prefix);
            PerfReporter.instance.recordTiming(logMessage.toString(), startTime, true, logTag);

            // The result is the prefix followed by the winning counter in hex; with the start of
            // 16909060 above, a first-try success appends "1020305".
            StringBuilder result = new StringBuilder();
            result.append(prefix);
            result.append(Long.toString(counter, 16));
            return result.toString();
        } catch (Throwable error) {
            // The caught error is wrapped and unwrapped through the result helpers; a null at this
            // point ends in MissingFailureException instead of the log below.
            Throwable failure = ResultException.exceptionOf(new CoroutineFailure(error));
            if (failure == null) {
                throw new MissingFailureException();
            }
            DelegatingLogger logger = TaggedLogger.DEFAULT;
            String tag = logTag;
            logger.getClass();
            DelegatingLogger.delegate.error("Generating HashCash headers string failed", tag, failure);
            // Failures that are already SdkException are rethrown as they are; any other, such as
            // a NoSuchAlgorithmException from getInstance, becomes UnknownError carrying its
            // message.
            if (!(failure instanceof SdkException)) {
                failure = new ScopedStringResult(ErrorCode.UnknownError, failure.getMessage());
            }
            throw rethrow(failure);
        }
    }

    /**
     * Builds the extension field in map iteration order: a key with values gets '=' and its values
     * joined with ',', while a key with no values stands alone, and each entry ends with ';'. Keys
     * for which u.LIIIII matches ':', ';' or '=' throw MalformedExtension. An empty map gives an
     * empty string.
     */
    public final String buildExtensionString(Map<String, ? extends List<String>> extension) {
        StringBuilder builder = new StringBuilder();

        for (Map.Entry<String, ? extends List<String>> entry : extension.entrySet()) {
            String key = entry.getKey();
            List<String> values = entry.getValue();

            if (u.LIIIII(key, ':') || u.LIIIII(key, ';') || u.LIIIII(key, '=')) {
                throw new ScopedStringResult(ErrorCode.MalformedExtension, null);
            }

            builder.append(key);
            if (!values.isEmpty()) {
                builder.append('=');
                builder.append(ListUtils4.joinToString(values, ",", null, null, 0, null, null, 62));
            }
            builder.append(';');
        }

        // The final ';' is dropped: {a=[1,2], b=[]} builds "a=1,2;b;" and returns "a=1,2;b". Since
        // the length is positive here, end is length - 1 and the clamps leave it unchanged.
        if (builder.length() > 0) {
            int end = builder.length() - 1;
            if (end < 0) {
                end = 0;
            }
            int bufferLength = builder.length();
            if (end > bufferLength) {
                end = bufferLength;
            }
            return builder.subSequence(0, end).toString();
        }

        return builder.toString();
    }

    /**
     * Compares whole seconds, now minus the server date, and throws InvalidServerDate only when
     * the date is more than 172800 seconds (two days) in the past; a date three days old gives
     * 259200 and throws. A future date gives a negative difference and passes.
     */
    public final void checkServerDate(Date serverDate) {
        SystemTimestampSource.INSTANCE.getClass();
        long currentTime = System.currentTimeMillis();

        long diff = currentTime / 1000 - serverDate.getTime() / 1000;
        if (diff > 172800) {
            ErrorCode errorCode = ErrorCode.InvalidServerDate;
            StringBuilder message = new StringBuilder();
            message.append("Invalid used time interval   ");
            message.append(diff);
            message.append(" > 172800");
            throw new ScopedStringResult(errorCode, message.toString());
        }
    }

    // Rethrows any throwable without wrapping checked exceptions.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
