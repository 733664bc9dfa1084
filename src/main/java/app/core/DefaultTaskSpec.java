/*
 * Concrete TaskSpec that adds nothing and takes all behaviour from its parent.
 */
package app.core;

public final class DefaultTaskSpec extends TaskSpec {}
