/*
 * Supplies an int value computed from an Android Context.
 */
package app.core;

import android.content.Context;

public interface ContextValueProvider {
    int getValue(Context context);
}
