// Stand-in for TTNet's request retry/fallback gate: keeps the event reporter set outside the main process.
package app.core;

public final class RetryGate {
    public static volatile CronetDependency eventReporter;
}
