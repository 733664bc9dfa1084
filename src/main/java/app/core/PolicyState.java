/*
 * Shared mutable policy state; policyGranted starts false and policyDecision starts null.
 */
package app.core;

import com.bytedance.pumbaa.pdp.api.IPolicyDecision;

final public class PolicyState {

    public static boolean policyGranted = false;

    public static IPolicyDecision policyDecision = null;
}
