// Stand-in for TTNet's default per-request context object.
package app.core;

public class DefaultRequestExtra extends RequestExtra {
}
