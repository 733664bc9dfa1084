/*
 * Three constants: query and body, body only, or query only.
 */
package app.core;

/**
 * Which parts of a request are encrypted.
 */
public enum EncryptType {
    ENCRYPT_BOTH_QUERY_AND_BODY,
    ENCRYPT_BODY,
    ENCRYPT_QUERY
}
