/*
 * Reads an underlying stream through a borrowed byte array, refilling it with one source read when
 * every buffered byte is consumed. bufferLength is the size of the last refill and position is the
 * next unread index; position <= bufferLength is asserted at the start of each read, skip and
 * available. Closing returns the array to the pool once, and finalize closes the stream if its
 * owner did not.
 */
package app.core;

import java.io.IOException;
import java.io.InputStream;

/**
 * InputStream that buffers reads from an underlying stream and returns the buffer to a pool
 * when closed or finalized.
 */
public final class PooledBufferInputStream extends InputStream
{

    public final InputStream inputStream;
    public final byte[] buffer;
    public final ObjectReleaser<byte[]> bufferPool;
    public int bufferLength;
    public int position;
    public boolean closed;


    public PooledBufferInputStream(
            InputStream in,
            byte[] buf,
            ByteArraySource bufPool)
    {
        if (in == null)
        {
            throw new NullPointerException();
        }
        this.inputStream = in;
        if (buf == null)
        {
            throw new NullPointerException();
        }
        this.buffer = buf;
        if (bufPool == null)
        {
            throw new NullPointerException();
        }
        this.bufferPool = bufPool;
        // Starts empty, so the first read triggers a refill.
        this.bufferLength = 0;
        this.position = 0;
        this.closed = false;
    }

    @Override
    public int available()
            throws IOException
    {
        Preconditions.checkState(position <= bufferLength);
        checkNotClosed();
        return (bufferLength - position) + inputStream.available();
    }

    @Override
    public void close()
            throws IOException
    {
        // The closed flag makes close idempotent, so the buffer is released once even when
        // finalize runs after an explicit close.
        if (!closed)
        {
            closed = true;
            bufferPool.release(buffer);
            super.close();
        }
    }

    @Override
    public void finalize()
            throws Throwable
    {
        if (!closed)
        {
            close();
        }
        super.finalize();
    }

    public void checkNotClosed()
            throws IOException
    {
        if (closed)
        {
            throw new IOException("");
        }
    }

    @Override
    public int read()
            throws IOException
    {

        Preconditions.checkState(position <= bufferLength);
        checkNotClosed();
        if (position >= bufferLength)
        {
            int len = inputStream.read(buffer);
            // A refill of 0 or -1 bytes means end of stream; bufferLength and position keep their
            // old values, so the next call tries the source again.
            if (len <= 0)
            {
                return -1;
            }
            bufferLength = len;
            position = 0;
        }
        // convert to unsigned int (avoid negative returns)
        return buffer[position++]&0xFF;
    }

    public int read(byte[] b, int off, int len)
            throws IOException
    {
        Preconditions.checkState(position <= bufferLength);
        checkNotClosed();
        if (position >= bufferLength)
        {
            int bytesRead = inputStream.read(buffer);
            if (bytesRead <= 0)
            {
                return -1;
            }
            bufferLength = bytesRead;
            position = 0;
        }
        // Returns at most what is left in the buffer and never reads the source twice in one call.
        // Example: 3 bytes buffered and len 10 copies 3 and returns 3.
        int bytesCopied = Math.min(bufferLength - position, len);
        System.arraycopy(buffer, position, b, off, bytesCopied);
        position += bytesCopied;
        return bytesCopied;
    }

    @Override
    public long skip(long n)
            throws IOException
    {
        Preconditions.checkState(position <= bufferLength);
        checkNotClosed();
        long bytesInBuffer = bufferLength - position;
        // Example: with 8 bytes buffered, skip(5) only moves position; skip(20) drains the buffer,
        // asks the source to skip 12, and returns 8 plus what the source skipped.
        if (bytesInBuffer >= n)
        {
            position += n;
            return n;
        }
        else
        {
            position = bufferLength;
            long bytesSkipped = inputStream.skip(n - bytesInBuffer);
            return bytesSkipped + bytesInBuffer;
        }
    }

}
