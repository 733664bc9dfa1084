package app.core;

public enum ImageRequestLevel {

    /**
     * Fetch the image from the network.
     */
    FULL_FETCH(0x01),

    /**
     * Disk cache fetch only.
     */
    DISK_CACHE(0x02),

    /**
     * Encoded (compressed bitmap) cache fetch only.
     */
    ENCODED_MEMORY_CACHE(0x03),

    /**
     * Decoded bitmap cache fetch only.
     */
    BITMAP_MEMORY_CACHE(0x04);

    /**
     * Values rise from 1 to 4 in declaration order, matching ordinal() plus one.
     */
    public final int level;

   ImageRequestLevel(int value) {
        this.level = value;
    }

}
