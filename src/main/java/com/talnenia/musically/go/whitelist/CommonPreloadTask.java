package com.talnenia.musically.go.whitelist;

import app.core.ExecutableTask;
import app.core.DisableClassVerifyGate;
import app.core.SkipClassVerifyGate;
import app.core.PreloadSwitch;
import app.core.ThreadType;

import android.content.Context;
import android.text.TextUtils;

import com.ss.android.ugc.aweme.lego.experiment.ColdStartUpAbTest;
import com.ss.android.ugc.aweme.lego.experiment.ColdStartUpAbTestMini;

import java.util.Locale;

/**
 * Background startup task that decides whether preloading is on, gives the context to both
 * cold-start experiment singletons, and has the mini singleton print its log. It then queries the
 * two class-verify gates.
 */
public final class CommonPreloadTask extends ExecutableTask {
    public final String channel;
    public final Context context;
    public final boolean forcePreload;

    @Override // app.core.ExecutableTask
    public final void doWork() {
        String channel = this.channel;
        // Preloading turns on for about 2% of runs: Math.random()*10000 truncates to 0..9999, and
        // the 200 values from 0 to 199 pass. forcePreload, or a channel equal to local_test in any
        // letter case, also turns it on; with the constructor's values (false, googleplay), only
        // the random draw applies.
        PreloadSwitch.enabled = ((double) ((int) (Math.random() * 10000.0d))) < 200.0d || this.forcePreload || TextUtils.equals(channel.toLowerCase(Locale.ROOT), "local_test");

        ColdStartUpAbTestMini mini = ColdStartUpAbTestMini.INSTANCE;
        mini.context = this.context;
        // Both singletons receive the context before printLog is called on the mini one.
        ColdStartUpAbTest.INSTANCE.context = this.context;

        mini.printLog();

        SkipClassVerifyGate.isEnabled();
        DisableClassVerifyGate.isEnabled();
    }

    @Override
    public final ThreadType type() {
        return ThreadType.BACKGROUND;
    }

    public CommonPreloadTask(Context context) {
        this.context = context;
        this.forcePreload = false;
        this.channel = "googleplay";
    }
}
