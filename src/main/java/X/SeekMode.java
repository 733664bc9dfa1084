/*
 * Names two seek strategies; the enum carries no data or behavior.
 */
package X;

/**
 * How a lite editor decoder seeks: to the exact last-requested time, or to the closest earlier
 * key frame.
 */
public enum SeekMode {
    TE_ENGINE_LAST_SEEK,
    TE_ENGINE_SEEK_I_Frame_CLOSET
}
