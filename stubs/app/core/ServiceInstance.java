// Stand-in for TTNet's process service (the service TTNet uses outside the main process).
package app.core;

public interface ServiceInstance {
}
