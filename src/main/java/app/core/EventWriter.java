/*
 * Event store contract: flush, save an event of three strings, check a CacheStatus.
 */
package app.core;

public interface EventWriter {

    void flush();

    void saveEvent(String s, String s1, String s2);

    boolean checkStatus(CacheStatus status);
}
