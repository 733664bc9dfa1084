/*
 * Callback receiving a named event with its Bundle parameters.
 */
package app.core;

import android.os.Bundle;

public interface EventListener {
    void onEvent(String name, Bundle bundle);
}
