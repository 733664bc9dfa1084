/*
 * Supplies accessibility collection info for a grid view so that accessibility services can see
 * how many rows it has. The row count comes from the owner's GridState: one extra row when the
 * recycler has any child views, plus one for each adapter item of view type 0.
 */
package app.core;

import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

public final class GridAccessibilityDelegate extends AccessibilityDelegateBase {
    public final GridOwner mOwner;

    public GridAccessibilityDelegate(GridOwner owner, CustomRecyclerView customRecyclerView) {
        super(customRecyclerView);
        this.mOwner = owner;
    }

    @Override // app.core.AccessibilityDelegateBase
    public final void initializeNodeInfo(View view, AccessibilityNodeHost nodeInfo) {
        super.initializeNodeInfo(view, nodeInfo);
        GridState gridState = this.mOwner.state;
        int i = 0;
        // The extra row counts only while views are attached; for example, with children shown and
        // item types 0, 1, 0, 0 the count is 1 + 3 = 4.
        if (gridState.container.recycler.getChildCount() != 0) {
            i = 1;
        }
        // count the items of view type 0 as collection rows
        for (int position = 0; position < gridState.container.adapter.getItemCount(); position++) {
            if (gridState.container.adapter.getItemViewType(position) == 0) {
                i++;
            }
        }
        // The row count is passed with a column count of 0 and a non-hierarchical flag.
        nodeInfo.node.setCollectionInfo(AccessibilityNodeInfo.CollectionInfo.obtain(i, 0, false));
    }
}
