/*
 * Produces the next session snapshot from the current one. Each nullable field replaces the
 * matching value when set and keeps the old one when null; the two int statuses always replace.
 * errorCode, when set, becomes the session id. progressStatus and installStatus fill the slots
 * that ErrorStateUpdate sets to 6 and to its code.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;

public final class SessionStateUpdate implements SessionUpdate {
    public final Long bytesDownloaded;
    public final Integer errorCode;
    public final int installStatus;
    public final List moduleIds;
    public final List modules;
    public final int progressStatus;
    public final Long totalBytes;

    public SessionStateUpdate(int i, int i2, Integer num, Long l, Long l2, List list, List list2) {
        this.errorCode = num;
        this.progressStatus = i;
        this.installStatus = i2;
        this.bytesDownloaded = l;
        this.totalBytes = l2;
        this.modules = list;
        this.moduleIds = list2;
    }

    @Override
    public final SplitIntentRequest apply(SplitIntentRequest splitIntentRequest) {
        int i;
        long j;
        long j2;
        Integer num = this.errorCode;
        int i2 = this.progressStatus;
        int i3 = this.installStatus;
        Long l = this.bytesDownloaded;
        Long l2 = this.totalBytes;
        List list = this.modules;
        List list2 = this.moduleIds;
        // With no session yet, the update starts from zeros and empty lists, so every kept value
        // has a base.
        if (splitIntentRequest == null) {
            splitIntentRequest = SplitIntentRequest.of(0, 0, 0, 0L, 0L, new ArrayList(), new ArrayList());
        }
        if (num == null) {
            i = splitIntentRequest.getSessionId();
        } else {
            i = num.intValue();
        }
        if (l == null) {
            j = splitIntentRequest.getBytesDownloaded();
        } else {
            j = l.longValue();
        }
        if (l2 == null) {
            j2 = splitIntentRequest.getTotalBytes();
        } else {
            j2 = l2.longValue();
        }
        if (list == null) {
            list = splitIntentRequest.getModules();
        }
        List list3 = list;
        if (list2 == null) {
            list2 = splitIntentRequest.getModuleIds();
        }
        // Example: postStateUpdate(5, 0, null, 100L, 100L, null, null) keeps the id and module
        // lists and sets status 5, code 0, and both byte counts to 100.
        return SplitIntentRequest.of(i, i2, i3, j, j2, list3, list2);
    }
}
