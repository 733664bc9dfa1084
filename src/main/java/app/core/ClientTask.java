/*
 * Base for tasks that run against a shared ConnectionState through execute.
 */
package app.core;

public abstract class ClientTask {
    public final ConnectionState state;

    public abstract void execute();

    public ClientTask(ConnectionState state) {
        this.state = state;
    }
}
