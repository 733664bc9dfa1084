/*
 * A HandlerThread subclass that only passes its name and priority to the superclass.
 */
package app.core;

import android.os.HandlerThread;

public class BaseHandlerThread extends HandlerThread {
    public BaseHandlerThread(String name, int priority) {
        super(name, priority);
    }
}
