/*
 * applyConfig passes its typed config straight to enable, which each subclass implements.
 */
package X;

import com.bytedance.pumbaa.hybrid.governance.api.IHybridGovService;

/**
 * Base of the per-area governance services: applying a config enables the service with it.
 */
public abstract class BaseGovService<T> implements IHybridGovService<T> {

    @Override
    public void applyConfig(T config) {
        enable(config);
    }

    /**
     * An area without governance handlers ignores governance events.
     */
    @Override
    public void dispatch(GovEvent event) {
    }

    /**
     * The config arrives typed as Object, so a subclass casts it to its own type.
     */
    public abstract void enable(Object config);
}
