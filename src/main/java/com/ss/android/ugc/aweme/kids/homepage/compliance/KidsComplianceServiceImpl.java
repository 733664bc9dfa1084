/*
 * Returns its own copy-on-write list of compliance item strings, which starts empty. getItems
 * hands out the live list rather than a copy, so changes a caller makes are seen by later callers.
 */
package com.ss.android.ugc.aweme.kids.homepage.compliance;

import com.ss.android.ugc.aweme.compliance.api.services.child.IKidsComplianceService;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class KidsComplianceServiceImpl implements IKidsComplianceService {
    // The compliance items shown in kids mode.
    public final List<String> items = new CopyOnWriteArrayList<>();

    @Override
    public final List<String> getItems() {
        return items;
    }
}
