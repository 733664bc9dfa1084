/*
 * Empties the provider list held in ProviderHook's reflected providersField on holder. It first
 * sorts that list's entries by name into ProviderHook.mainProviders and bgProviders, which the
 * execute and recover tasks read. Each ProviderInfo goes to exactly one of three lists. It is kept
 * when FeatureFlags.keepEnabled is on and keepNames contains its name. Otherwise it goes to
 * bgProviders when removeNames contains its name, and to mainProviders in every other case. Kept
 * entries stay in a local list and are not published to ProviderHook.
 */
package com.ss.android.ugc.aweme.launcher.task;

import X.AppContext;
import X.FeatureFlags;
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
import java.util.Iterator;
import java.util.List;

public final class ContentProviderRemoveTask implements LegoTask {

    public static final ContentProviderRemoveTask INSTANCE = new ContentProviderRemoveTask();

    @Override
    public final String key() {
        return keyString();
    }

    @Override
    public final String keyString() {
        return "ContentProviderRemoveTask";
    }

    @Override
    public final void run(Context context) {
        try {
            if (!ProviderHook.isSupported()) {
                return;
            }
            try {
                Field field = (Field) ProviderHook.providersField.getValue();
                Object obj = null;
                // A null field reference and a non-List value both leave list null.
                Object obj2 = field != null ? field.get(ProviderHook.holder.getValue()) : null;
                if (obj2 instanceof List) {
                    obj = obj2;
                }
                List list = (List) obj;
                if (list != null) {
                    list.size();
                }
                ArrayList arrayList = new ArrayList();
                ArrayList arrayList2 = new ArrayList();
                ArrayList arrayList3 = new ArrayList();
                // With a null list the loop is skipped, and both published lists end up empty
                // rather than null.
                if (list != null) {
                    Iterator it = list.iterator();
                    while (it.hasNext()) {
                        ProviderInfo providerInfo = (ProviderInfo) it.next();
                        // keepEnabled is read again for each entry. For example, take a name found
                        // in both keepNames and removeNames: it goes to arrayList2 when
                        // keepEnabled is off and to arrayList3 when it is on.
                        if (!((Boolean) FeatureFlags.keepEnabled.getValue()).booleanValue() || !ProviderHook.keepNames.contains(providerInfo.name)) {
                            if (ProviderHook.removeNames.contains(providerInfo.name)) {
                                arrayList2.add(providerInfo);
                            } else {
                                arrayList.add(providerInfo);
                            }
                        } else {
                            arrayList3.add(providerInfo);
                        }
                    }
                }
                // Both published lists are new ArrayList objects, so replacing the holder's field
                // below does not change them.
                ProviderHook.mainProviders = arrayList;
                ProviderHook.bgProviders = arrayList2;
                Field field2 = (Field) ProviderHook.providersField.getValue();
                if (field2 != null) {
                    // A new empty list is written, so the list object read above is left
                    // unmodified.
                    field2.set(ProviderHook.holder.getValue(), new ArrayList());
                }
            } catch (Exception e) {
                boolean z = AppContext.debug;
                if (z) {
                    throw e;
                }
            }
        } catch (Throwable thrown) {
            // Lets a checked reflection exception, rethrown in debug mode, leave run, which
            // declares none.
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
