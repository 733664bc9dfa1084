/*
 * HeaderSessionSupplier implements this one method by reading its static fields.
 */
package app.core;

/**
 * Source of the HeaderSessionData value.
 */
public interface HeaderSessionDataSource {
    HeaderSessionData get();
}
