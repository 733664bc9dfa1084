/*
 * Binds the R.id.div subview of the host view and exposes three child holders, each also stored in
 * a field for later access.
 */
package app.core;

import kotlin.collections.CollectionsKt;

import android.view.View;

import com.tiktok.lite.go.R;

import java.util.List;

// 多个子节点的场景
public final class MultiChildSection extends ViewBinder {
    public FeedCoverHolder firstChild;
    public MultiSectionSecondHolder secondChild;
    public MultiSectionThirdHolder thirdChild;

    /* 构造函数 */
    public MultiChildSection(AwemeViewHolder holder) {
        super(holder);
    }

    /* 获取视图 */
    @Override
    public final View createView() {
        return this.host.createView().findViewById(R.id.div);
    }

    /* 获取子节点 */
    @Override
    public final List<FeedItemViewListener> getChildren() {
        // These fields are replaced on every call and stay null until getChildren first runs; they
        // match the list returned most recently.
        this.firstChild = new FeedCoverHolder(this);
        this.secondChild = new MultiSectionSecondHolder(this);
        this.thirdChild = new MultiSectionThirdHolder(this);
        return CollectionsKt.listOf(this.firstChild, this.secondChild, this.thirdChild);
    }
}
