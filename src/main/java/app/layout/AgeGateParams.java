/*
 * Serializable so it can travel as an argument. All fields are public and mutable, and start as
 * null, false or 0 until set.
 */
package app.layout;

import java.io.Serializable;

/**
 * Passed to PNSAgeGateContainerFragment under "age_gate_params". The scene selects the page its
 * opener registered in AgeGateFragmentRegistry.
 */
public final class AgeGateParams implements Serializable {
    public AgeGateScene scene;
    public boolean tpcConsentEnabled;
    /** 1 asks for an age range, 0 for the exact birthday. */
    public int rangeMode;
    /** Off: the container activity opens and closes without transitions. */
    public boolean animationFlag;
}
