/*
 * Event record type that declares no members beyond its base.
 */
package app.core;

public final class RequestHeadersException extends BaseEventRecord {}
