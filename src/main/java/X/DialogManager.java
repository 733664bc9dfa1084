/*
 * A shared registry keyed by dialog type; the ConcurrentHashMap lets different threads add and
 * remove entries without locking.
 */
package X;

import com.bytedance.ies.dmt.ui.dialog.dialogmanager.DialogContext;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The dmt dialog manager: one entry per dialog type; an entry goes when its host is destroyed
 * (DialogContext.onDestroy).
 */
public final class DialogManager {
    public static final DialogManager instance = new DialogManager();

    public final Map<Integer, DialogContext> dialogs = new ConcurrentHashMap<>();

    /**
     * The int is boxed to match the Integer key; removing a type that has no entry does nothing.
     */
    public void remove(int type) {
        dialogs.remove(type);
    }
}
