/*
 * Abstract base for ResponseCallback implementations that declares no members of its own.
 */
package app.core;

public abstract class BaseResponseCallback implements ResponseCallback {
}
