/*
 * A view binder that reuses the host holder's whole view as its own and exposes a single
 * CardContentHolder child bound to this section.
 */
package app.core;

import kotlin.collections.CollectionsKt;

import android.view.View;

import java.util.List;

// 直接使用宿主的视图，只有一个子节点
public final class CardSection extends ViewBinder {
    /* 获取视图 */
    @Override
    public final View createView() {
        return this.host.createView();
    }

    /* 获取子节点 */
    @Override
    public final List<FeedItemViewListener> getChildren() {
        return CollectionsKt.listOf(new CardContentHolder(this));
    }

    /* 构造函数 */
    public CardSection(AwemeViewHolder holder) {
        super(holder);
    }
}
