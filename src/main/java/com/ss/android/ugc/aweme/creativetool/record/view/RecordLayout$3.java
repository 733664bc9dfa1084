/*
 * Animates the owner's scale on both axes back to 1.0 over 100 ms, from whatever scale it has.
 */
package com.ss.android.ugc.aweme.creativetool.record.view;

import common.RecordLayout;

public final class RecordLayout$3 implements Runnable {
    public RecordLayout owner;

    public RecordLayout$3(RecordLayout owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.animate().scaleX(1.0f).scaleY(1.0f).setDuration(100L).start();
    }
}
