package com.tiktok.ecommerce_saas_sdk.utils;

/**
 * The ecommerce SaaS SDK's Gson provider service; GsonProvider$_CC.get() looks it up.
 */
public interface GsonProvider {
}
