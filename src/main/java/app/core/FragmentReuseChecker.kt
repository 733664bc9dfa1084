/*
 * Checks fragments for reuse violations. checkFragmentReuse builds a ReuseViolation and gets a
 * policy from resolvePolicy. It then calls handleViolation only when DETECT_FRAGMENT_REUSE is set
 * and isClassAllowed returns true. Under PENALTY_DEATH, handleViolation throws the violation at
 * once if the fragment is detached or the host handler runs on the calling thread; otherwise it
 * posts a ViolationNotifier to that handler.
 */
package app.core

import android.os.Looper

import androidx.fragment.app.Fragment

object FragmentReuseChecker {
    @JvmField
    val DEFAULT_POLICY = FragmentPolicy.DEFAULT

    /**
     * Walks up the parent chain, reading parentFragmentManager for each added fragment, and
     * returns DEFAULT_POLICY in every case, a null fragment included.
     */
    fun resolvePolicy(fragment: Fragment?): FragmentPolicy {
        var current = fragment
        while (current != null) {
            if (current.isAdded) {
                current.parentFragmentManager
            }
            current = current.parentFragment
        }
        return DEFAULT_POLICY
    }

    fun handleViolation(policy: FragmentPolicy, violation: FragmentViolation) {
        val fragment = violation.fragment
        val name = fragment.javaClass.getName()
        policy.flags.contains(PolicyFlag.PENALTY_LOG)
        if (policy.flags.contains(PolicyFlag.PENALTY_DEATH)) {
            val notifier = ViolationNotifier(name, violation)
            if (!fragment.isAdded) {
                throw violation
            }
            val handler = fragment.parentFragmentManager.host.handler
            if (handler.getLooper() == Looper.myLooper()) {
                throw violation
            }
            handler.post(notifier)
        }
    }

    fun checkFragmentReuse(fragment: Fragment, str: String) {
        val violation = ReuseViolation(fragment, str)
        val policy = resolvePolicy(fragment)
        if (policy.flags.contains(PolicyFlag.DETECT_FRAGMENT_REUSE)) {
            if (isClassAllowed(policy, fragment.javaClass, ReuseViolation::class.java)) {
                handleViolation(policy, violation)
            }
        }
    }

    fun isClassAllowed(policy: FragmentPolicy, parentClass: Class<*>, allowedClass: Class<*>): Boolean {
        val className = parentClass.getName()
        // A class with no classMap entry returns true, so the violation is handled. Otherwise the
        // result is false when the violation class is listed, or when its direct superclass, if it
        // is not FragmentViolation, is listed.
        val allowedClasses = policy.classMap.get(className) ?: return true
        if (allowedClass.getSuperclass() != FragmentViolation::class.java && ListUtils4.containsElement(allowedClasses, allowedClass.getSuperclass())) {
            return false
        }
        return !allowedClasses.contains(allowedClass)
    }
}
