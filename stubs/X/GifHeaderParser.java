// Stand-in for Fresco gif-lite's GIF metadata decoder (Fresco is not a dependency of this build): walks the GIF blocks of
// a stream for each frame's delay and disposal and the NETSCAPE loop count. A stream that can be reset is marked and
// read as it is; any other stream is copied into the output stream as it is read (the whole of it), so the caller can
// read the image again from the copy.
package X;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public final class GifHeaderParser {
    /** One frame: delay in ms and the GIF disposal code (0..3). */
    public static final class Frame {
        public final int delayMs;
        public final int disposal;

        public Frame(int delayMs, int disposal) {
            this.delayMs = delayMs;
            this.disposal = disposal;
        }
    }

    public final List<Frame> frames = new ArrayList<>();
    /** The NETSCAPE2.0 loop count (0 = forever); 1 when the GIF has none (played once). */
    public int loopCount = 1;
    public boolean decoded;

    private final InputStream in;
    private final OutputStream copy;

    private GifHeaderParser(InputStream in, OutputStream copy) {
        this.in = in;
        this.copy = copy;
    }

    public static GifHeaderParser parse(InputStream in, OutputStream os) throws IOException {
        boolean markable = in.markSupported();
        if (markable) {
            in.mark(Integer.MAX_VALUE);
        }
        GifHeaderParser parser = new GifHeaderParser(in, markable ? null : os);
        parser.decode();
        if (!markable) {
            // the rest of the stream (after the trailer) goes into the copy too
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                os.write(buffer, 0, n);
            }
        }
        return parser;
    }

    public int getDelay(int index) {
        return frames.get(index).delayMs;
    }

    public int getDisposal(int index) {
        return frames.get(index).disposal;
    }

    private int readByte() throws IOException {
        int b = in.read();
        if (b == -1) {
            throw new IOException("Unexpected end of GIF");
        }
        if (copy != null) {
            copy.write(b);
        }
        return b;
    }

    private int readShort() throws IOException {
        return readByte() | (readByte() << 8);
    }

    private void skip(int count) throws IOException {
        for (int i = 0; i < count; i++) {
            readByte();
        }
    }

    private void skipSubBlocks() throws IOException {
        int size;
        while ((size = readByte()) != 0) {
            skip(size);
        }
    }

    private void decode() throws IOException {
        StringBuilder signature = new StringBuilder();
        for (int i = 0; i < 6; i++) {
            signature.append((char) readByte());
        }
        if (!signature.toString().startsWith("GIF")) {
            throw new IOException("Not a GIF: " + signature);
        }
        readShort(); // screen width
        readShort(); // screen height
        int packed = readByte();
        skip(2); // background colour index, pixel aspect ratio
        if ((packed & 0x80) != 0) {
            skip(3 * (1 << ((packed & 7) + 1)));
        }
        int delayMs = 0;
        int disposal = 0;
        while (true) {
            int block = readByte();
            if (block == 0x3B) { // trailer
                break;
            } else if (block == 0x21) { // extension
                int label = readByte();
                if (label == 0xF9) { // graphic control
                    int size = readByte();
                    int flags = readByte();
                    disposal = (flags >> 2) & 7;
                    delayMs = readShort() * 10;
                    skip(size - 3);
                    skipSubBlocks();
                } else if (label == 0xFF) { // application
                    int size = readByte();
                    StringBuilder app = new StringBuilder();
                    for (int i = 0; i < size; i++) {
                        app.append((char) readByte());
                    }
                    if ("NETSCAPE2.0".equals(app.toString())) {
                        int sub;
                        while ((sub = readByte()) != 0) {
                            if (sub >= 3 && readByte() == 1) {
                                loopCount = readShort();
                                skip(sub - 3);
                            } else {
                                skip(sub >= 3 ? sub - 1 : sub);
                            }
                        }
                    } else {
                        skipSubBlocks();
                    }
                } else {
                    skipSubBlocks();
                }
            } else if (block == 0x2C) { // image
                skip(8); // left, top, width, height
                int flags = readByte();
                if ((flags & 0x80) != 0) {
                    skip(3 * (1 << ((flags & 7) + 1)));
                }
                readByte(); // LZW minimum code size
                skipSubBlocks();
                frames.add(new Frame(delayMs, disposal));
                delayMs = 0;
                disposal = 0;
            } else {
                throw new IOException("Unknown GIF block " + block);
            }
        }
        decoded = true;
    }
}
