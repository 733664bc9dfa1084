/*
 * A one-value enum, so VE_ColorTransfer709 is the only transfer callers can pass.
 */
package X;

/**
 * Colour transfer (matrix) of the lite editor's RGB/YUV conversions.
 */
public enum ColorTransfer {
    VE_ColorTransfer709
}
