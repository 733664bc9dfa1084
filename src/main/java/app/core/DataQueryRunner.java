package app.core;

import kotlin.jvm.functions.Function1;

/** Executes a data query request and returns the response of type [DATA] */
public interface DataQueryRunner {
    /** Performs a data query using the provided lambda and returns an HTTP response wrapper. */
    <DATA> Object queryData(Function1<? super ContinuationCallback2<? super NetworkResponse<DATA>>, ? extends Object> function1, ContinuationCallback2<? super HttpResponse3<DATA>> continuation);
}
