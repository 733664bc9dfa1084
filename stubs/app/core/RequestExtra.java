// Stand-in for TTNet's per-request info object (the tag a request carries for the engine's metrics).
package app.core;

public class RequestExtra {
}
