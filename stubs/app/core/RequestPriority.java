// Stand-in for Fresco's request priority (ByteDance's fork keeps it under this name): the order the image pipeline serves requests in.
package app.core;

public enum RequestPriority {
    LOW,
    MEDIUM,
    HIGH
}
