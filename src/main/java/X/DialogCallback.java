/*
 * Lets the dialog report back: once when it closes, and with item lists, with or without a chosen
 * index.
 */
package X;

import java.util.List;

/**
 * Callback of a dialog of the dmt dialog manager: told when the dialog closes and which items it shows or picks.
 */
public interface DialogCallback {
    void notifyClose();

    void notifyItemAt(List<Integer> items, int index);

    void notifyItems(List<Integer> items);
}
