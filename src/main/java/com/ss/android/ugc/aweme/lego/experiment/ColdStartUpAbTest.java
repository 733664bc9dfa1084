/*
 * A single shared instance holds a public context field that callers assign; the static updateAll
 * hook has an empty body, so calling it changes no state and may be done at any time.
 */
package com.ss.android.ugc.aweme.lego.experiment;

import android.content.Context;

/**
 * Cold-start experiment values of the full app; holds the context their files are read from.
 */
public final class ColdStartUpAbTest {
    public static final ColdStartUpAbTest INSTANCE = new ColdStartUpAbTest();
    public Context context;

    /**
     * Stores the full app's cold-start experiment values after an AB response. The mini app's own
     * are stored by ColdStartUpAbTestUpdateMini; no full-app cold-start experiment is in this tree.
     */
    public static void updateAll() {
    }
}
