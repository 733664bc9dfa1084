/*
 * Three compression choices: none, GZIP or DEFLATER.
 */
package app.core;

public enum CompressionType2 {
    NONE,
    GZIP,
    DEFLATER
}
