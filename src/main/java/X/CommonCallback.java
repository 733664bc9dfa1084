/*
 * Single-method callback: every event arrives through onEvent and is told apart by msgType alone.
 */
package X;

/**
 * The lite recorder's event callback: an event code (1000 render env created, 2003 start record,
 * 2004 stop record, ...), its result, a value and a message.
 */
public interface CommonCallback {
    void onEvent(int msgType, long ret, double extraValue, String info);
}
