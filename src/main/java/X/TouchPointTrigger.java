/*
 * Declares one method, markTriggered, which takes no arguments and returns nothing.
 */
package X;

/**
 * Something that records when a touch point was triggered.
 */
public interface TouchPointTrigger {
    void markTriggered();
}
