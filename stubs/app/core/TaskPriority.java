// Stand-in for the request priorities of TTNet's dispatcher (baselib IRequest.Priority), lowest first.
package app.core;

public enum TaskPriority {
    LOWEST, LOW, NORMAL, HIGH, IMMEDIATE
}
