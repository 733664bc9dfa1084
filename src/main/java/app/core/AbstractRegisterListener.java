/*
 * Abstract base implementing RegisterListener, adding no members of its own.
 */
package app.core;

public abstract class AbstractRegisterListener implements RegisterListener {
}
