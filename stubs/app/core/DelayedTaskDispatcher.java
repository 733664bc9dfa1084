// Stand-in for the delayed-task dispatcher that TTNet's OkHttp fork takes on its client builder (the fork is not
// published; see OkHttpForkBuilder.delayTaskDispatcher): okhttp3 has none, nothing is called on it.
package app.core;

public final class DelayedTaskDispatcher {
}
