/*
 * Reports which of six fixed region names RegionRepository holds, as one df_region_info event. It
 * calls DFRegionPrep.prepare first, then tests each name in REGIONS order, and sends nothing when
 * no name matches. It is declared for StartUpType.FOREGROUND, unlike the ALL used by the other
 * tasks in this package.
 */
package com.ss.android.ugc.aweme.launcher.task;

import X.DFRegionPrep;
import X.AppLogEventLogger;
import X.LegoTask;
import X.ArrayUtils;
import X.RegionRepository;
import X.StartUpType;
import X.TriggerType;
import X.TriggerTypes;
import X.TaskType;

import android.content.Context;

import app.core.EventParamsBuilder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class DFRegionInfoReportTask implements LegoTask {

    /**
     * The order of this list fixes the order of names in the reported region_list.
     */
    public static final List<String> REGIONS = ArrayUtils.asList(new String[]{"df_region_ar", "df_region_br", "df_region_eg", "df_region_ng",
            "df_region_mm", "df_region_pk"});

    @Override
    public final String key() {
        return keyString();
    }

    @Override
    public final String keyString() {
        return "DFRegionInfoReportTask";
    }

    @Override
    public final void run(Context context) {
        DFRegionPrep.prepare();
        ArrayList dfRegions = new ArrayList();
        Iterator iterator = REGIONS.iterator();
        while (iterator.hasNext()) {
            String regionName = (String) iterator.next();
            // Passing a one-element set makes hasAny a test for that single region name.
            if (RegionRepository.get().hasAny(Collections.singleton(regionName))) {
                dfRegions.add(regionName);
            }
        }
        // When nothing matches, no event is sent at all, rather than an event with an empty list.
        if (dfRegions.isEmpty()) {
            return;
        }
        EventParamsBuilder params = new EventParamsBuilder();
        // Names are joined with commas, with no prefix or postfix and a limit of -1, which means
        // no truncation. For example, matches for br and pk give df_region_br,df_region_pk.
        params.putString("region_list", CollectionsKt.joinToString(dfRegions, ",", "", "", -1, "...", null));
        AppLogEventLogger.onEvent("df_region_info", params.params);
    }

    @Override
    public final StartUpType startUpType() {
        return StartUpType.FOREGROUND;
    }

    @Override
    public final boolean serialExecute() {
        return false;
    }

    @Override
    public final int priority() {
        return 3;
    }

    @Override
    public final int targetProcess() {
        return 1048575;
    }

    @Override
    public final TriggerType triggerType() {
        return TriggerTypes.of(this);
    }

    @Override
    public final TaskType type() {
        return TaskType.BACKGROUND;
    }
}
