/*
 * Decodes 24-byte rule frames from a byte buffer into RuleDefinitions. resolve reads six 32-bit
 * words at a given offset, or at the buffer's current position when none is given. It derives a
 * rule type code from the first word and passes the type, the words, the manifest store and the
 * request list to the injected handler.
 */
package app.core;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.IntBuffer;
import java.util.List;

import ttp.orbu.sdk.requestvalidator.Request;

public final class RequestFrameParser implements RuleDefinitionResolver {
    public final ByteBuffer buffer;
    public final ManifestStore key;
    public final ItemList<Request> request;
    public final Function4<RuleType, List<UnsignedInt>, ManifestStore, ItemList<Request>, RuleDefinition> handler;

    public RequestFrameParser(ByteBuffer byteBuffer, ManifestStore manifestStore, ItemList<Request> itemList,
            Function4<? super RuleType, ? super List<UnsignedInt>, ? super ManifestStore, ? super ItemList<Request>, ? extends RuleDefinition> handler) {
        this.buffer = byteBuffer;
        this.key = manifestStore;
        this.request = itemList;
        this.handler = (Function4<RuleType, List<UnsignedInt>, ManifestStore, ItemList<Request>, RuleDefinition>) (Function4) handler;
    }

    @Override
    public int getPriority() {
        // Priority is simply the buffer's limit, so larger buffers report higher values.
        return this.buffer.limit();
    }

    public final void checkBounds(int offset) throws MessageError {
        // A frame fits only if all 24 bytes lie below the limit. With a limit of 48, offsets 0 to
        // 24 pass and 25 fails.
        if (offset + 24 <= this.buffer.limit()) {
            return;
        }
        this.buffer.limit();
        throw new MessageError("");
    }

    @Override
    public RuleDefinition resolve(Integer num) {
        try {
            int position = num != null ? num.intValue() : this.buffer.position();
            checkBounds(position);
            ((Buffer) this.buffer).position(position);
            // A frame is six 32-bit words
            IntBuffer slice = ByteBufferUtils.slice(this.buffer, null, 24, false).asIntBuffer();
            List of = ListUtil.of(new UnsignedInt[]{new UnsignedInt(slice.get()), new UnsignedInt(slice.get()), new UnsignedInt(slice.get()), new UnsignedInt(slice.get()), new UnsignedInt(slice.get()), new UnsignedInt(slice.get())});
            // The rule type sits in bits 16-25 of the first word
            RuleType fromCode = RuleType.companion.fromCode((((UnsignedInt) ListUtils4.first(of)).value & 0x3ff0000) >>> 16);
            if (fromCode != null) {
                return this.handler.invoke(fromCode, of, this.key, this.request);
            }
            // A code that fromCode does not recognise is rejected rather than passed to the
            // handler.
            throw new MessageError("");
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
