package com.bytedance.android.sodecompress.xz;

import app.core.NativeLibraryManager;

import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;

/**
 * InputStream that decompresses XZ data through native code.
 */
public class SsXzInputStream extends InputStream {

    static {
        // Both native libraries load once, when the class is first used, before any context is
        // created.
        NativeLibraryManager.loadLibrary("xz");
        NativeLibraryManager.loadLibrary("xz-main");
    }

    public InputStream inFile;
    public byte[] inBuf;
    public int inPos;
    public int inSize;
    public int outPos;
    public byte[] outBuf;
    public long state;
    public int clientOutPos;
    public int threadId;

    public SsXzInputStream(InputStream in) {
        inFile = in;
        inBuf = new byte[0x8000];
        outBuf = new byte[0x8000];
        // A nonzero state means open; close() sets it to 0, and both read methods then throw.
        state = 1;
        register();
    }

    // Returns the new input position in the high 32 bits and the output length in the low 32 bits.
    public native long decompressByXZ(int handler, byte[] inputData, int offset, int length, byte[] outputData, int maxLen);

    private void decodeMoreBytes() {
        // The native call packs two ints into one long. For example, 0x0000100000000200 gives
        // inPos 4096 and outPos 512.
        long result = decompressByXZ(threadId, inBuf, inPos, inSize, outBuf, outBuf.length);
        inPos = (int) (result >>> 32);
        outPos = (int) result;
        // The decoder refills outBuf from index 0, so the read cursor restarts there.
        clientOutPos = 0;
    }

    private void register() {
        // Context creation and release share the class lock, so all instances serialize on it.
        synchronized (SsXzInputStream.class) {
            threadId = initContext();
        }
    }

    /**
     * Closes the underlying InputStream and does the
     * decoder-specific clean-up.
     *
     * @throws IOException if thrown by inFile.close()
     */
    @Override
    public final void close() throws IOException {
        inFile.close();
        // A second close() closes inFile again but releases the native context only once.
        if (state != 0) {
            synchronized (SsXzInputStream.class) {
                closeContext(threadId);
            }
            state = 0;
        }
    }


    public static native void closeContext(int handler);

    /**
     * Reads a single uncompressed byte.
     *
     * @throws IOException on error
     */
    @Override
    public int read() throws IOException {
        if (state == 0) {
            throw new IOException("");
        }
        while (clientOutPos == outPos) {
            // Fresh input is fetched only after the native side has consumed all of inBuf.
            if (inPos == inSize) {
                if (!readMoreInput()) {
                    return -1;
                }
            }
            decodeMoreBytes();
        }
        return outBuf[clientOutPos++] & 0xFF;
    }

    /**
     * Reads uncompressed bytes to a buffer.
     *
     * @param buf buffer to hold uncompressed data.
     * @param off offset in the buffer to write.
     * @param len maximum number of bytes to read.
     * @return number of bytes read. -1 means "end of stream".
     */
    @Override
    public int read(byte[] buf, int off, int len) throws IOException {
        if (len < 0 || off < 0 || off + len > buf.length) {
            String.format("buf.length = %d, off = %d, len = %d", buf.length, off, len);
            throw new IndexOutOfBoundsException("");
        }
        if (state == 0) {
            throw new IOException("");
        }
        // This local shadows the field; this.outPos is the decoded length in outBuf.
        int outPos = off;
        int remaining = len;
        while (remaining > 0) {
            if (clientOutPos < this.outPos) {
                int size = Math.min(remaining, this.outPos - clientOutPos);
                System.arraycopy(outBuf, clientOutPos, buf, outPos, size);
                clientOutPos += size;
                remaining -= size;
                outPos += size;
            } else {
                if (inPos == inSize) {
                    if (!readMoreInput()) {
                        break;
                    }
                }
                decodeMoreBytes();
            }
        }
        // A request for zero bytes returns 0, never -1.
        if (len > 0 && outPos == off) {
            return -1;
        } else {
            return outPos - off;
        }
    }

    private boolean readMoreInput() throws IOException {
        inPos = 0;
        // Fills inBuf until it is full or the source ends. Returns false only when the source ends
        // with no bytes read.
        for (inSize = 0; inSize < 0x8000; ) {
            int readLen = inFile.read(inBuf, inSize, inBuf.length - inSize);
            if (readLen == -1) {
                return inSize > 0;
            }
            inSize += readLen;
        }
        return true;
    }

    public static native int initContext();

    @Override
    public String toString() {
        return "SsXzInputStream{" +
                "inBuf=" + Arrays.toString(inBuf) +
                ", inPos=" + inPos +
                ", inSize=" + inSize +
                ", outPos=" + outPos +
                ", state=" + state +
                ", clientOutPos=" + clientOutPos +
                ", threadId=" + threadId +
                '}';
    }
}
