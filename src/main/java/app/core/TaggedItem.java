/*
 * Capability for an item that carries a single string tag.
 */
package app.core;

public interface TaggedItem extends Capability {

    String getTag();
}
