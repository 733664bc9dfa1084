/*
 * RecordBase subclass holding a single mutable ServiceHandle reference.
 */
package app.core;

public final class ServiceHolder8 extends RecordBase {
    public ServiceHandle service;
}
