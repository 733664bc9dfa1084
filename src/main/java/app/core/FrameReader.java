/*
 * Reads fixed 24-byte rule frames from a byte buffer and turns each one into a rule definition.
 * resolve moves the buffer to the frame, reads six 32-bit header words and takes the rule type
 * from the first word. It then builds the rule through RuleFactory when the rule engine flag is
 * on, or through the store's frame parsers when it is off. The configs, repositories and request
 * list held here are passed to whichever builder is used.
 */
package app.core;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.IntBuffer;
import java.util.List;

import ttp.orbu.sdk.requestvalidator.Request;

public final class FrameReader implements FrameSource {
    public final ByteBuffer buffer;
    public final OrbuCodeConfig settings;
    public final ItemRepository frameLogger;
    public final ManifestStore environment;
    public final GeneralConfig config;
    public final ItemList<Request> requestRef;
    public final SessionRepository timeSource;

    public FrameReader(ByteBuffer byteBuffer, ManifestStore manifestStore, GeneralConfig generalConfig, OrbuCodeConfig orbucodeConfig, SessionRepository timeSourceProvider, ItemRepository frameLogger2, ItemList<Request> itemList) {
        this.buffer = byteBuffer;
        this.environment = manifestStore;
        this.config = generalConfig;
        this.settings = orbucodeConfig;
        this.timeSource = timeSourceProvider;
        this.frameLogger = frameLogger2;
        this.requestRef = itemList;
    }

    @Override
    public int getLimit() {
        return this.buffer.limit();
    }

    @Override
    public RuleDefinition resolve(Integer num) {
        try {
            int intValue;
            // A null offset means reading at the buffer's current position; otherwise the buffer
            // is first moved to the given offset.
            if (num != null) {
                intValue = num;
            } else {
                intValue = this.buffer.position();
            }
            // An offset where a full frame would run past the limit is rejected, e.g. offset 80
            // with limit 100 fails because 80 + 24 = 104 exceeds 100.
            checkBounds(intValue);
            ((Buffer) this.buffer).position(intValue);
            // Twenty-four bytes hold exactly six ints, which are read in order into the header
            // word list.
            IntBuffer asIntBuffer = ByteBufferUtils.slice(this.buffer, null, 24, false).asIntBuffer();
            List words = ListFactory.of(new UnsignedInt[]{new UnsignedInt(((IntBuffer) asIntBuffer).get()), new UnsignedInt(((IntBuffer) asIntBuffer).get()), new UnsignedInt(((IntBuffer) asIntBuffer).get()), new UnsignedInt(((IntBuffer) asIntBuffer).get()), new UnsignedInt(((IntBuffer) asIntBuffer).get()), new UnsignedInt(((IntBuffer) asIntBuffer).get())});
            // The rule type sits in bits 16..25 of the first header word.
            RuleType ruleType = RuleType.companion.fromCode((((UnsignedInt) Lists.first(words)).value & 0x3ff0000) >>> 16);
            // A first word of 0x00070000 gives code 7. A code that RuleType does not know gives
            // null, which leads to a MessageError.
            if (ruleType != null) {
                if (RuleEngineFlags.instance.enabled) {
                    return RuleFactory.create(ruleType, words, this.environment, Lazies.lazy(new ActivationLaunchTask(this)), null, this.config, this.settings, this.frameLogger, this.timeSource, this.requestRef);
                }
                return AppContainer.INSTANCE.getStore().frameParsers().parse(ruleType, words, this.environment, this.requestRef);
            }
            throw new MessageError("");
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    private final void checkBounds(int offset) throws MessageError {
        if (offset + 24 > this.buffer.limit()) {
            this.buffer.limit();
            throw new MessageError("");
        }
    }

    // Rethrows any throwable, checked or not, without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
