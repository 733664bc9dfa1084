package app.core;

import okhttp3.Route;

public interface RequestCallback2 {
    void onEvent(Route route);

    boolean shouldIntercept(Route route);
}
