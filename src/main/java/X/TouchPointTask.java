/*
 * An empty class with no fields, methods or behavior of its own.
 */
package X;

public class TouchPointTask {
}
