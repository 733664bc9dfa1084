// Stand-in for ByteDance Spark's page loading state, a dependency of a page's context.
package X;

public final class LoadingState {
}
