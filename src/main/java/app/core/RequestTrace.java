/*
 * Collects debug details for one request when enabled: a random request id, a result, accumulated
 * error text and a lazily read payload. toString formats these as a pipe-separated line that also
 * carries the process and thread ids. When disabled, each setter does nothing and toString returns
 * an empty string, so callers can invoke them without checking.
 */
package app.core;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Pair;
import kotlin.Unit;

public final class RequestTrace {
    public final boolean enabled;
    public final String type;
    /**
     * Keyed by "requestDebugId", "result" and "error"; replaced in the constructor when tracing is
     * enabled.
     */
    public Map<String, String> info;
    public ValidationRequestContext payload;
    public static final EmptyMarker3 marker = new EmptyMarker3();

    public final void putResult(InterceptResult result) {
        if (this.enabled) {
            this.info.put("result", String.valueOf(result));
        }

    }

    public final void appendError(String error) {
        if (this.enabled) {
            // A later error is joined to the earlier text with a space, so "a" then "b" gives "a
            // b".
            if (this.info.get("error") != null) {
                Map<String, String> errors = this.info;
                errors.put("error", errors.get("error") + " " + error);
                // Unit.INSTANCE is never null, so this returns after joining and the plain put
                // below is skipped.
                if (Unit.INSTANCE != null) {
                    return;
                }
            }

            this.info.put("error", error);
        }

    }

    public final void setPayload(LazyValue5<ValidationRequestContext> payloadStream) {
        if (this.enabled) {
            // The lazy payload is read only when tracing is on, so a disabled trace never forces
            // its computation.
            this.payload = payloadStream.getValue();
        }

    }

    @Override
    public String toString() {
        if (!this.enabled) {
            return "";
        } else {
            StringBuilder builder = new StringBuilder();
            // Output looks like "|request=123|type=t|process=p|thread=t", with result, payload and
            // error appended only when present.
            builder.append("|request=" + this.info.get("requestDebugId"));
            builder.append("|type=" + this.type);
            builder.append("|process=" + android.os.Process.myPid());
            builder.append("|thread=" + android.os.Process.myTid());
            String result = this.info.get("result");
            if (result != null) {
                builder.append("|result=".concat(result));
            }

            if (this.payload != null) {
                builder.append("|payload=" + this.payload);
            }

            String error = this.info.get("error");
            if (error != null) {
                builder.append("|error=".concat(error));
            }

            return builder.toString();
        }
    }

    // Random unsigned value of at least 1000000000, returned with the sign bit flipped back
    public final int generateId() {
        Randomizer random = Randomizer.Default;
        if (Integer.compare(Integer.MAX_VALUE, -1147483648) <= 0) {
            RangeChecker.check(new UnsignedInt(1000000000), new UnsignedInt(-1));
            throw new IllegalArgumentException("");
        } else {
            // XOR with the sign bit maps -1147483648 to 1000000000 and Integer.MAX_VALUE to the
            // unsigned 4294967295, so read as unsigned the result starts at 1000000000.
            return random.nextInt(-1147483648, Integer.MAX_VALUE) ^ 0x80000000;
        }
    }

    public RequestTrace(boolean enabled, String type) {
        this.enabled = enabled;
        this.type = type;
        this.info = new LinkedHashMap<>();
        if (enabled) {
            // Masking with 4294967295L reads the int as unsigned (-1 becomes 4294967295), so the
            // id prints as a non-negative decimal.
            String id = Long.toString(this.generateId() & 4294967295L, 10);
            this.info = MapUtils5.mutableMapOf(new Pair<>("requestDebugId", id));
        }

    }


}
