/*
 * Three yes/no switches and the application context, each supplied by whichever class implements
 * this.
 */
package com.ss.android.ugc.aweme.lego.host;

import android.content.Context;

/** What the host app tells the Lego start-up graph about itself. */
public interface IMiniLegoHost {
    boolean isDebugEnabled();

    boolean isBoeEnabled();

    boolean isLiteEnabled();

    Context getApplicationContext();
}
