/*
 * Streams a chunk's bytes from index 0 up to its size, keeping the read index in position and a
 * single mark in markPosition. Reads never throw IOException; once position reaches the chunk
 * size, reads return -1.
 */
package app.core;

import java.io.InputStream;

/**
 * InputStream that reads from a BufferChunk and supports mark/reset.
 */
public final class BufferChunkInputStream extends InputStream
{
    public final BufferChunk chunk;
    public int position;
    public int markPosition;

    public BufferChunkInputStream(BufferChunk chunk)
    {
        Preconditions.checkArgument(!chunk.isClosed());
        this.chunk = chunk;
        this.position = 0;
        this.markPosition = 0;
    }

    @Override
    public int available()
    {
        return chunk.size() - position;
    }

    @Override
    public void mark(int mark)
    {
        // The read-limit argument is ignored; reset can return to this point however far the
        // stream has advanced.
        this.markPosition = position;
    }

    @Override
    public boolean markSupported()
    {
        return true;
    }

    @Override
    public int read()
    {
        return available() <= 0 ? -1 : chunk.getByte(position++) & 0xFF;
    }

    public int read(byte[] b)
    {
        return read(b, 0, b.length);
    }

    public int read(byte[] b, int off, int len)
    {
        // Bounds are checked before end of data, so bad offsets throw even on an exhausted stream.
        if (off < 0 || len < 0 || off + len > b.length)
        {
            throw new ArrayIndexOutOfBoundsException("");
        }

        int available = available();
        if (available <= 0)
        {
            return -1;
        }
        if (len <= 0)
        {
            return 0;
        }
        // Example: size 100, position 90 and len 32 copies only 10 bytes and returns 10.
        len = Math.min(available, len);
        chunk.readBytes(position, b, off, len);
        position += len;
        return len;
    }

    @Override
    public void reset()
    {
        position = markPosition;
    }

    @Override
    public long skip(long n)
    {
        Preconditions.checkArgument(n >= 0);
        // Clamped to the remaining bytes, so the int cast cannot overflow; skip(5000) with 40
        // bytes left advances 40.
        int len = (int) Math.min(n, (long) available());
        position += len;
        return len;
    }
}
