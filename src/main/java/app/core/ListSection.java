/*
 * Binds the R.id.dqz subview of the host view and exposes five child holders, keeping a field
 * reference to the LikeButtonPresenter among them.
 */
package app.core;

import kotlin.collections.CollectionsKt;

import android.view.View;

import com.tiktok.lite.go.R;

import java.util.List;

// 绑定 R.id.dqz 视图及其子节点
public final class ListSection extends ViewBinder {
    public LikeButtonPresenter innerItem;

    /* 构造函数 */
    public ListSection(AwemeViewHolder holder) {
        super(holder);
    }

    /* 获取视图 */
    @Override
    public final View createView() {
        return this.host.createView().findViewById(R.id.dqz);
    }

    /* 获取子节点 */
    @Override
    public final List<FeedItemViewListener> getChildren() {
        // Replaced on each call, so innerItem refers to the presenter in the most recently
        // returned list and stays null before the first call.
        this.innerItem = new LikeButtonPresenter(this);
        return CollectionsKt.listOf(new AuthorAvatarViewHolder(this), this.innerItem, new ListSectionThirdHolder(this), new ListSectionFourthHolder(this), new MusicHolder(this));
    }
}
