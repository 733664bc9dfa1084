/*
 * Holds two final fields, set once in the constructor and shared by every call a subclass makes.
 */
package app.core;

import android.os.IBinder;

/**
 * Base of the Play-services Binder client proxies (DynamiteLoaderV1Proxy, DynamiteLoaderV2Proxy):
 * the remote binder calls go to and the interface descriptor each call's parcel is written with.
 */
public class DynamiteProxy {
    public final IBinder remote;
    public final String descriptor;

    public DynamiteProxy(IBinder remote, String descriptor) {
        this.remote = remote;
        this.descriptor = descriptor;
    }
}
