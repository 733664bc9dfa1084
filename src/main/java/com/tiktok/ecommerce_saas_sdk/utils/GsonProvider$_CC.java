/*
 * Fetches the GsonProvider service from ServiceRegistry, passing false as the flag.
 */
package com.tiktok.ecommerce_saas_sdk.utils;

import X.ServiceRegistry;

public final class GsonProvider$_CC {
    public static GsonProvider get() {
        return ServiceRegistry.getService(GsonProvider.class, false);
    }
}
