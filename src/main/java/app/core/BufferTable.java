/*
 * Reads fields from a table stored in a ByteBuffer. setBufferAndClear locates the table and its
 * offset table, called the vtable here, and getShortField reads 16-bit entries relative to that
 * vtable. Call setBufferAndClear first; until then byteBuffer is null and vtableLength is 0.
 */
package app.core;

import java.nio.ByteBuffer;

public class BufferTable {
    public ByteBuffer byteBuffer;
    public int position;
    public final NoOpEventSink sharedCache;
    public int vtableLength;
    public int vtableOffset;

    /**
     * The first BufferTable constructed fills InstanceHolder4.sharedInstance, and later instances
     * reuse that same sink.
     */
    public BufferTable() {
        if (InstanceHolder4.sharedInstance == null) {
            InstanceHolder4.sharedInstance = new NoOpEventSink();
        }
        this.sharedCache = InstanceHolder4.sharedInstance;
    }

    public final int getShortField(int offset) {
        // Entries past vtableLength read as 0 without touching the buffer; for example,
        // vtableLength 8 with offset 8 returns 0. After a null buffer, vtableLength is 0, so every
        // non-negative offset gives 0.
        return this.vtableLength > offset ? this.byteBuffer.getShort(this.vtableOffset + offset) : 0;
    }

    public final void setBufferAndClear(int offset, ByteBuffer byteBuffer) {
        this.byteBuffer = byteBuffer;
        if (byteBuffer != null) {
            this.position = offset;
            // The int at the table position is a backward distance to the vtable. Position 40
            // holding 12 puts the vtable at 28, and the short stored there becomes vtableLength.
            int tableOffset = offset - byteBuffer.getInt(offset);
            this.vtableOffset = tableOffset;
            this.vtableLength = this.byteBuffer.getShort(tableOffset);
            return;
        }
        this.position = 0;
        this.vtableOffset = 0;
        this.vtableLength = 0;
    }
}
