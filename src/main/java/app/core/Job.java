/*
 * A single no-argument unit of work, run through execute().
 */
package app.core;

public interface Job {
    void execute();
}
