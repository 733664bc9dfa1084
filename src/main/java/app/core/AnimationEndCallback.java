package app.core;

// 动画结束回调接口
public interface AnimationEndCallback extends androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener {
   /**
    * Invoked when the reset animation ends while the layout is still refreshing.
    */
   void onFinished();

   // The pull-to-refresh layout (FeedSwipeRefreshLayout) calls this when a pull starts a refresh.
   @Override
   default void onRefresh() {
      onFinished();
   }
}
