package app.core;

/**
 * Supplies the executors the pipeline runs its work on.
 */
public interface ExecutorSupplier {
}
