/*
 * Direction check that ignores the locale and reports the right-to-left flag fixed at
 * construction.
 */
package app.core;

public final class FixedDirectionCheck extends DirectionCheckBase {
    public final boolean value;

    public FixedDirectionCheck(DirectionSource directionSource, boolean value) {
        super(directionSource);
        this.value = value;
    }

    @Override // app.core.DirectionCheckBase
    public final boolean isRtl() {
        return this.value;
    }
}
