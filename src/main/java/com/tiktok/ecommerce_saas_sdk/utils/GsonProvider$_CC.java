package com.tiktok.ecommerce_saas_sdk.utils;

import X.ServiceProvider;

public final class GsonProvider$_CC {
    /**
     * Looks the service up on every call; nothing is cached here.
     */
    public static GsonProvider get() {
        return ServiceProvider.INSTANCE.getService(GsonProvider.class, false);
    }
}
