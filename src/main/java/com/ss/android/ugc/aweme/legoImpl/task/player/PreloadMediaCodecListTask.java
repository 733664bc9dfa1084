/*
 * Warms up the platform codec list by listing every codec once at startup, in the process selected
 * by target value 1. run() does nothing when the SKIP_CODEC_LIST flag is on or the device is
 * blocked. The scheduling methods share the block and allow checks. A blocked or allowed device is
 * scheduled at BOOT_FINISH with priority 1. Any other device runs in BACKGROUND with priority 3.
 * Cold starts limit the task to FOREGROUND.
 */
package com.ss.android.ugc.aweme.legoImpl.task.player;

import X.CodecAllowlist;
import X.CodecBlacklist;
import X.CodecListFlags;
import X.ColdStartCheck;
import X.LegoTask;
import X.StartUpType;
import X.TaskType;
import X.TriggerType;
import X.TriggerTypes;

import android.content.Context;
import android.media.MediaCodecList;

public class PreloadMediaCodecListTask implements LegoTask {
    @Override
    public final int targetProcess() {
        return 1;
    }

    @Override
    public final boolean serialExecute() {
        return false;
    }

    @Override
    public final void run(Context context) {
        boolean skipCheck = CodecListFlags.SKIP_CODEC_LIST.getValue();
        if (skipCheck) {
            return;
        }

        boolean blocked = CodecBlacklist.isBlocked();
        if (blocked) {
            return;
        }

        // Any failure while listing codecs is ignored, so this step never fails the task.
        try {
            // Enumeration covers all codecs rather than only the regular set.
            MediaCodecList codecList = new MediaCodecList(MediaCodecList.ALL_CODECS);
            // The returned array is discarded; the call is made only for its effect of querying
            // the codecs.
            codecList.getCodecInfos();
        } catch (Throwable t) {
        }
    }

    @Override
    public final TaskType type() {
        // A blocked device still gets BOOT_FINISH here, even though run() returns at once for it.
        boolean blocked = CodecBlacklist.isBlocked();
        if (blocked) {
            return TaskType.BOOT_FINISH;
        }

        boolean allowed = CodecAllowlist.isAllowed();
        if (allowed) {
            return TaskType.BOOT_FINISH;
        }

        return TaskType.BACKGROUND;
    }

    @Override
    public final int priority() {
        // The checks match type() in the same order, so BOOT_FINISH always goes with priority 1
        // and BACKGROUND with 3.
        boolean blocked = CodecBlacklist.isBlocked();
        if (blocked) {
            return 1;
        }

        boolean allowed = CodecAllowlist.isAllowed();
        if (allowed) {
            return 1;
        }

        return 3;
    }

    @Override
    public final StartUpType startUpType() {
        boolean cold = ColdStartCheck.isColdStart();
        if (cold) {
            return StartUpType.FOREGROUND;
        }

        return StartUpType.ALL;
    }

    @Override
    public final String keyString() {
        return this.getClass().getSimpleName();
    }

    @Override
    public final String key() {
        return keyString();
    }

    @Override
    public final TriggerType triggerType() {
        return TriggerTypes.of(this);
    }
}
