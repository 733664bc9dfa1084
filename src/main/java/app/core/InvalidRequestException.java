package app.core;

/**
 * 请求非法异常
 */
public final class InvalidRequestException extends IllegalStateException {
}
