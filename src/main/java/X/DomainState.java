/*
 * Declares no members, so it holds no state of its own.
 */
package X;

public class DomainState {
}
