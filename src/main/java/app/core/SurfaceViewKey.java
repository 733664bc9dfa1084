/*
 * Boolean-typed PlayerStatKey built from Boolean.FALSE and "surfaceview", exposed as INSTANCE.
 */
package app.core;

public final class SurfaceViewKey extends PlayerStatKey<Boolean> {
    public static final SurfaceViewKey INSTANCE = new SurfaceViewKey();

    public SurfaceViewKey() {
        super(Boolean.FALSE, "surfaceview");
    }
}
