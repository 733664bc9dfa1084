package app.core;

import java.io.FileDescriptor;
import java.io.PrintWriter;

/**
 * A service that can dump debug info about its internal state.
 */
public interface DebuggableService {
    /**
     * start, stop and destroy are separate calls, and isRunning reports the current state.
     */
    void start();

    boolean isRunning();

    /**
     * Dump debug info about this service.
     */
    void dump(
            String prefix,
            FileDescriptor fd,
            PrintWriter writer,
            String[] args);

    /**
     * The boolean result tells the caller whether the callback was registered.
     */
    boolean register(ActionCallback callback);
    void stop();
    void destroy();

    <A, T extends ApiCall<? extends ApiResult, A>> T bind(T request);
}
