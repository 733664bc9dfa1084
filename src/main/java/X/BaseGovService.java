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

    public abstract void enable(Object config);
}
