/*
 * Two modes, raw and cert, with no data or behavior attached.
 */
package app.core;

public enum CertificateMode {
    raw,
    cert
}
