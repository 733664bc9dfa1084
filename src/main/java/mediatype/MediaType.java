/*
 * Declaration order fixes each constant's ordinal, so reordering these changes ordinal() and
 * compareTo results for any code that relies on them.
 */
package mediatype;

/**
 * What kind of media a file holds, as the lite editor reads it before placing it on the timeline:
 * a still image, a GIF (an image played as video), video and/or audio, or raw RGBA frames.
 */
public enum MediaType {
    TEClipType_Unknown,
    TEClipType_Image,
    TEClipType_Video,
    TEClipType_ImageVideo,
    TEClipType_Audio,
    TEClipType_Audio_Video,
    TEClipType_RAW_RGBA
}
