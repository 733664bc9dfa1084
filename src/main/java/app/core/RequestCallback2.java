package app.core;

public interface RequestCallback2 {
    void onEvent(Route route);

    boolean shouldIntercept(Route route);
}
