/*
 * Four public static DateFormat slots; nothing here assigns them, so each starts null.
 */
package app.core;

import java.text.DateFormat;

final public class DateFormats {

  public static DateFormat shortDateFormat;

  public static DateFormat dateTimeFormat;

  public static DateFormat timeFormat;

  public static DateFormat longDateFormat;
}
