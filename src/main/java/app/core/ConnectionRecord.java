/*
 * Plain data record extending RecordBase with a timestamp, two Session2 references and two flags.
 */
package app.core;

public final class ConnectionRecord extends RecordBase {
    public long timestamp;
    public Session2 active;
    public Session2 pending;
    public boolean failed;
    public boolean enabled;
}
