/*
 * A plain mutable holder whose fields stay at 0 or null until the caller fills them.
 */
package X;

import androidx.lifecycle.LifecycleOwner;

/**
 * What a dialog of the dmt dialog manager is made from: its type (the manager's key), the host whose lifecycle it
 * follows, its callback and its style.
 */
public class DialogParams {
    public int type;
    public LifecycleOwner host;
    public DialogCallback callback;
    public int style;
}
