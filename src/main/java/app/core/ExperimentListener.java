/*
 * A single-method callback that each new client hands to its EventReporter.
 */
package app.core;

public interface ExperimentListener {

    void onFetched(String vidStr);
}
