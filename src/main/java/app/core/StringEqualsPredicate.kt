package app.core

import kotlin.jvm.internal.Lambda

/**
 * Tests whether the argument equals [expected].
 */
class StringEqualsPredicate(val expected: String) : Lambda<Any?>(1), Function1<Any?, Any?> {
    /**
     * A null argument gives false; otherwise the argument's own equals decides.
     */
    override fun invoke(p1: Any?): Any {
        return p1 == expected
    }
}
