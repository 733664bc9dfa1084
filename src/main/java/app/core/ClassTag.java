package app.core;

/**
 * Class reference of this class, used as a tag.
 */
public final class ClassTag {
  /**
   * One shared Class reference; the class holds no other state.
   */
  public static final Class<?> tagClass = ClassTag.class;
}
