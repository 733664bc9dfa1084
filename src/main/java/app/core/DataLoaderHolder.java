/*
 * Holds one shared DataLoaderHelper, constructed with the argument 0 when the class loads.
 */
package app.core;

import com.ss.ttvideoengine.DataLoaderHelper;

public final class DataLoaderHolder {
    public static final DataLoaderHelper loader = new DataLoaderHelper(0);
}
