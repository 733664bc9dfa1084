/*
 * Abstract base that adds no members to the VideoPlayer interface.
 */
package app.core;

public abstract class AbstractSavedStateComponent implements VideoPlayer {
}
