// Stand-in for the TTP sandbox SDK's request filter type: what the SDK hands the network stacks (OkHttp, TTNet) to
// vet requests with.
package app.core;

public interface FilterBase {
}
