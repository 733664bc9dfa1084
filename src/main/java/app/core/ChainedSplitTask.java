/*
 * A BaseStub subclass whose constructor accepts a DefaultSplitTask and keeps no reference to it.
 */
package app.core;

public final class ChainedSplitTask extends BaseStub {

    public ChainedSplitTask(final DefaultSplitTask parent) {
    }
}
