/*
 * The single shared implementation of BPEA's lazy-init callback; its only effect is setting a
 * flag.
 */
package app.core;

import com.bytedance.bpea.core.IBPEALazyInit;

/**
 * The host's deferred BPEA initialisation, bound by the sandbox service. BPEA's certificates come from its
 * certificate registry (CertProviderManagerKt) and no BPEA policy engine runs in this build, so L() only records
 * that the deferred init has run.
 */
public final class BpeaLazyInitImpl implements IBPEALazyInit {
    public static final BpeaLazyInitImpl instance = new BpeaLazyInitImpl();
    /**
     * Volatile so that a thread checking done after L ran on another thread sees true; nothing in
     * this class resets it.
     */
    public volatile boolean done;

    @Override
    public void L() {
        done = true;
    }
}
