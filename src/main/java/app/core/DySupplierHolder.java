/*
 * Holds one shared DySupplier, created when this class is first initialized.
 */
package app.core;

public final class DySupplierHolder {
    public static final DySupplier dySupplier = new DySupplier();
}
