package app.core;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * 业务浮层布局基类。
 */
public abstract class BaseOverlayLayout extends FrameLayout {
    /**
     * The constructor leaves this unset, so it stays null until assigned.
     */
    public TopTabConfig overlay;

    /**
     * 浮层构造函数。
     * @param context 上下文
     * @param attrs 属性集合
     * @param defStyleAttr 默认样式属性
     */
    public BaseOverlayLayout(Context context,
                             AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Every subclass must implement this. The base class itself never calls it.
     */
    public abstract void onVisibilityChanged(boolean visible);
}
