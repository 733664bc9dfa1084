/*
 * Holds one shared DzSupplier, created when this class is first initialized.
 */
package app.core;

public final class DzSupplierHolder {
    public static final DzSupplier dzSupplier = new DzSupplier();
}
