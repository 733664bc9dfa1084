/*
 * Fragment that shows a vertical list of anchor links and supplies a panel model with a title and
 * one action. onCreate reads the anchor list from the arguments bundle. onCreateView copies that
 * list into a new adapter and routes item clicks back to this fragment. buildPanelModel builds the
 * header without reading the list.
 */
package com.ss.android.ugc.aweme.anchor.ui;

import X.DialogKeyHandler;
import X.ListUtils2;
import X.NavAction;
import X.NavActionBuilder;
import X.NavActionList;
import X.ActionCallback;
import X.NavPanelProvider;
import X.AnchorLinkAdapter;
import X.NavTitle;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ss.android.ugc.aweme.base.BaseFragment;
import com.ss.android.ugc.aweme.feed.model.AnchorCommonStruct;

import java.util.List;

public final class LiteAnchorPanelFragment extends BaseFragment implements NavPanelProvider {
    public List<AnchorCommonStruct> anchors;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Bundle arg = getArguments();
        // The unchecked cast assumes key_anchors holds a list. If there are no arguments or no
        // such key, the current field value is kept.
        List<AnchorCommonStruct> argAnchors = arg != null ? (List<AnchorCommonStruct>) arg.getSerializable("key_anchors") : null;
        anchors = argAnchors != null ? argAnchors : anchors;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = getContext();
        LinearLayout layout = new LinearLayout(context);
        // 1 is LinearLayout.VERTICAL.
        layout.setOrientation(1);

        Context context2 = getContext();
        // Without a context, the empty layout is returned with no list.
        if (context2 != null) {
            AnchorLinkAdapter adapter = new AnchorLinkAdapter();
            RecyclerView recyclerView = new RecyclerView(context2);
            Context context3 = recyclerView.getContext();
            // The list is vertical and not reversed.
            recyclerView.setLayoutManager(new LinearLayoutManager(context3, 1, false));
            recyclerView.setAdapter(adapter);
            // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, giving full width and a height taken
            // from the content.
            recyclerView.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
            layout.addView(recyclerView);

            List<AnchorCommonStruct> linkList = anchors;
            // Any exception from copying or notifying is swallowed, and the layout is still
            // returned.
            try {
                adapter.items = ListUtils2.copyOf(linkList);
                adapter.notifyItemsChanged();
            } catch (Exception e) {

            }
            // The callback holds this fragment together with the argument 105.
            adapter.onItemClick = new ActionCallback(this, 105);
        }

        return layout;
    }

    @Override
    public NavActionList buildPanelModel() {
        final NavActionList panel = new NavActionList();
        NavTitle title = new NavTitle();
        title.text = "Links";
        panel.title = title;

        // The panel carries exactly one action.
        NavAction[] lineActions = new NavAction[1];

        NavActionBuilder actionB = new NavActionBuilder();
        actionB.useDefaultStyle();
        actionB.iconId = 2131102466;
        // The click handler keeps a reference to this fragment together with 147.
        actionB.setOnClick(new DialogKeyHandler((Object) this, 147));
        lineActions[0] = actionB;
        panel.setActions(lineActions);
        panel.enabled = true;
        return panel;
    }
}
