package com.ss.android.ugc.aweme.lego.experiment;

import android.content.Context;

/**
 * Cold-start experiment values of the full app; holds the context their files are read from.
 */
public final class ColdStartUpAbTest {
    public static final ColdStartUpAbTest INSTANCE = new ColdStartUpAbTest();
    public Context context;
}
