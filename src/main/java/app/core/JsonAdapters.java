/*
 * Holds one shared instance of each of the ten adapter classes, plus a helper that reads a bounded
 * integer.
 */
package app.core;

public final class JsonAdapters {

  public static final JsonAdapter1 ADAPTER_1 = new JsonAdapter1();
  public static final JsonAdapter2 ADAPTER_2 = new JsonAdapter2();
  public static final JsonAdapter3 ADAPTER_3 = new JsonAdapter3();
  public static final JsonAdapter4 ADAPTER_4 = new JsonAdapter4();
  public static final JsonAdapter5 ADAPTER_5 = new JsonAdapter5();
  public static final JsonAdapter6 ADAPTER_6 = new JsonAdapter6();
  public static final JsonAdapter7 ADAPTER_7 = new JsonAdapter7();
  public static final JsonAdapter8 ADAPTER_8 = new JsonAdapter8();
  public static final JsonAdapter9 ADAPTER_9 = new JsonAdapter9();
  public static final JsonAdapter10 ADAPTER_10 = new JsonAdapter10();

  /**
   * Reads the next int and returns it if min <= v <= max, both bounds inclusive; otherwise it
   * throws JsonDataException. With min 0 and max 255, a value of 256 fails. The value is consumed
   * from the reader before it is rejected.
   */
  public static int readIntInRange(final JsonReader2 reader2, final String name, int min, int max) {
    int v = reader2.nextInt();
    if (v < min || v > max) {
      String.format("Expected %s but was %s at path %s", name, Integer.valueOf(v), reader2.getPath());
      throw new JsonDataException(0);
    } else {
      return v;
    }
  }
}
