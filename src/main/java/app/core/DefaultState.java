/*
 * Shared singleton entity that adds nothing to its base type.
 */
package app.core;

public final class DefaultState extends BaseEntity {
   public static final DefaultState INSTANCE = new DefaultState();
}
