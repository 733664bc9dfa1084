/*
 * Puts providers back into the list held in ProviderHook's reflected providersField on holder. It
 * joins mainProviders and then bgProviders into a new list, writes that list into the field, and
 * reads the field back. ContentProviderRemoveTask fills those two lists. If both are null, an
 * empty list is written. When ProviderHook is unsupported, nothing is touched. Failures are
 * dropped unless AppContext.debug is set.
 */
package com.ss.android.ugc.aweme.launcher.task;

import X.AppContext;
import X.LegoTask;
import X.ProviderHook;
import X.StartUpType;
import X.TriggerType;
import X.TriggerTypes;
import X.TaskType;

import android.content.Context;
import android.content.pm.ProviderInfo;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public final class ContentProviderRecoverTask implements LegoTask {

    public static final ContentProviderRecoverTask INSTANCE = new ContentProviderRecoverTask();

    @Override
    public final String key() {
        return keyString();
    }

    @Override
    public final String keyString() {
        return "ContentProviderRecoverTask";
    }

    @Override
    public final void run(Context context) {
        try {
            if (!ProviderHook.isSupported()) {
                return;
            }
            try {
                // The rebuilt order is mainProviders first, then bgProviders. For example, main
                // [A, B] and bg [C] give [A, B, C].
                ArrayList arrayList = new ArrayList();
                List<ProviderInfo> list = ProviderHook.mainProviders;
                if (list != null) {
                    arrayList.addAll(list);
                    arrayList.size();
                }
                List<ProviderInfo> list2 = ProviderHook.bgProviders;
                if (list2 != null) {
                    arrayList.addAll(list2);
                    arrayList.size();
                }
                // If the field reference is null, the write is skipped, and the read-back below
                // also yields null.
                Field field = (Field) ProviderHook.providersField.getValue();
                if (field != null) {
                    // The field gets a new list object, replacing the value it held instead of
                    // adding to it.
                    field.set(ProviderHook.holder.getValue(), arrayList);
                }
                List list3 = null;
                Field field2 = (Field) ProviderHook.providersField.getValue();
                // The read-back keeps only a List value; any other value leaves list3 null.
                Object obj = field2 != null ? field2.get(ProviderHook.holder.getValue()) : null;
                if (obj instanceof List) {
                    list3 = (List) obj;
                }
                if (list3 != null) {
                    list3.size();
                }
            } catch (Exception e) {
                // With debug off, reflection failures are dropped and run returns normally.
                boolean z = AppContext.debug;
                if (z) {
                    throw e;
                }
            }
        } catch (Throwable thrown) {
            // The outer catch lets a checked reflection exception, rethrown in debug mode, leave
            // run even though run declares none.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final StartUpType startUpType() {
        return StartUpType.ALL;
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

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
