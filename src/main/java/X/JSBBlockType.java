/*
 * A one-constant enum. JSB_RASP_BLOCKED is its only value.
 */
package X;

/**
 * Why a JSB call was blocked.
 */
public enum JSBBlockType {
    JSB_RASP_BLOCKED
}
