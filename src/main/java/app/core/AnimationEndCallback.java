package app.core;

// 动画结束回调接口
public interface AnimationEndCallback {
   /**
    * Invoked when the reset animation ends while the layout is still refreshing.
    */
   void onFinished();
}
