/*
 * An empty abstract generic base; INFO is the type of the info that subclasses hold.
 */
package app.core;

public abstract class BaseInfoHolder<INFO> {
}
