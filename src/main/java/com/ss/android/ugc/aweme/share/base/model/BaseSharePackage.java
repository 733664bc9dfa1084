package com.ss.android.ugc.aweme.share.base.model;

import android.os.Bundle;

/**
 * What a share panel shares; its extras carry the caller's keys (e.g. "panel_source").
 */
public class BaseSharePackage {
    public final Bundle extras = new Bundle();
}
