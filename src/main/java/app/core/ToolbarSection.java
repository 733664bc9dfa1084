/*
 * Binds the R.id.djl subview of the host view and exposes four child holders, created fresh on
 * each getChildren call and each bound to this section.
 */
package app.core;

import kotlin.collections.CollectionsKt;

import android.view.View;

import com.tiktok.lite.go.R;

import java.util.List;

// 绑定 R.id.djl 视图及其四个子节点
public final class ToolbarSection extends ViewBinder {
    /* 构造函数 */
    public ToolbarSection(AwemeViewHolder holder) {
        super(holder);
    }

    /* 获取视图 */
    @Override
    public final View createView() {
        // Returns null if the host view has no view with this id.
        return this.host.createView().findViewById(R.id.djl);
    }

    /* 获取子节点 */
    @Override
    public final List<FeedItemViewListener> getChildren() {
        return CollectionsKt.listOf(new ToolbarFirstHolder(this), new FeedDescriptionHolder(this), new ToolbarThirdHolder(this), new LightHolder(this));
    }
}
