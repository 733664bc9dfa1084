/*
 * Declares the measurement operations the program calls: logging events, timing named events,
 * reading properties, counts and entries, setting options, returning identifiers and clearing
 * entries, with raw Map and List results.
 */
package app.core;

import android.os.Bundle;

import java.util.List;
import java.util.Map;

public interface AppMeasurementInterface {
    void logEvent(String origin, String name, Bundle params);

    long generateId();

    void beginEvent(String name);

    void endEvent(String name);

    Map getProperties(String origin, String name, boolean includeInternal);

    String getScreenName();

    String getScreenClass();

    int getMaxCount(String name);

    List getEntries(String origin, String name);

    void setOptions(Bundle options);

    String getInstanceId();

    String getGroupId();

    void clearEntry(String origin, String name, Bundle params);
}
