/*
 * The static initializer tries to instantiate the full protobuf schema class reflectively,
 * ignoring any failure, then creates a NoOpHolder2.
 */
package app.core;

public final class SchemaLoader {
  public static final int VERSION = 0;

  static {
    try {
      Class.forName("com.google.protobuf.NewInstanceSchemaFull").getDeclaredConstructor().newInstance();
    } catch (Exception ignored) {
    }
    new NoOpHolder2();
  }
}
