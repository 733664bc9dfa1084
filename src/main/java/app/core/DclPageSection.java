/*
 * Binds the R.id.dcl subview of the host holder's view and exposes two children, a
 * FeedPlayerStateHolder and a DclSecondHolder, each built with this section.
 */
package app.core;

import kotlin.collections.CollectionsKt;

import android.view.View;

import com.tiktok.lite.go.R;

import java.util.List;

// 绑定 R.id.dcl 视图及其子节点
public final class DclPageSection extends ViewBinder {
    /* 获取视图 */
    @Override
    public final View createView() {
        // Looked up on each call; returns null if the host view has no such id.
        return this.host.createView().findViewById(R.id.dcl);
    }

    /* 获取子节点 */
    @Override
    public final List<FeedItemViewListener> getChildren() {
        return CollectionsKt.listOf(new FeedPlayerStateHolder(this), new DclSecondHolder(this));
    }

    /* 构造函数 */
    public DclPageSection(AwemeViewHolder holder) {
        super(holder);
    }
}
