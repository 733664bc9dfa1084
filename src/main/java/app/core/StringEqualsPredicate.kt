package app.core

/**
 * Tests whether the argument equals [expected].
 */
class StringEqualsPredicate(val expected: String) : ArityFunction2<Any?>(1), Function1<Any?, Any?> {
    /**
     * A null argument gives false; otherwise the argument's own equals decides.
     */
    override fun invoke(p1: Any?): Any {
        return p1 == expected
    }
}
