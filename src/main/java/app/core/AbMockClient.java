package app.core;

import com.ss.android.service.IAbTaskHostService;

/**
 * The AB mock config center's client over the host AB service.
 */
public final class AbMockClient {
    public final IAbTaskHostService service;

    public AbMockClient(IAbTaskHostService service) {
        this.service = service;
    }

    /**
     * Whether the store erase optimisation is on: a key is removed only when it is present.
     */
    public final boolean isReady() {
        return service.isAbMockErasePerformanceOptEnabled();
    }
}
