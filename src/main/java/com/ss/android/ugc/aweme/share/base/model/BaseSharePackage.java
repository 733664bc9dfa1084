/*
 * Gives each package its own Bundle of extras, empty by default or seeded from a builder.
 */
package com.ss.android.ugc.aweme.share.base.model;

import X.SharePackageBuilder;

import android.os.Bundle;

/**
 * What a share panel shares; its extras carry the caller's keys (e.g. "panel_source").
 */
public class BaseSharePackage {
    public final Bundle extras = new Bundle();

    public BaseSharePackage() {
    }

    public BaseSharePackage(SharePackageBuilder builder) {
        // Copies the builder's mappings, so later puts on either bundle leave the other unchanged.
        extras.putAll(builder.extras);
    }
}
