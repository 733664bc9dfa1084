/*
 * Single no-argument task returning nothing.
 */
package app.core;

public interface Task {
    void run();
}
