package app.core

import kotlin.jvm.internal.Lambda

/**
 * Filter predicate that selects the header entry whose name is "x-tt-dataflow-id".
 */
class DataflowIdMatcher : Lambda<Any?>(1), Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any {
        // The match is exact and case-sensitive, and a non-HeaderEntry argument throws.
        return (p1 as HeaderEntry).name == "x-tt-dataflow-id"
    }
}
