// Stand-in for HybridKit's WebView (the hybrid container's web engine view): a WebView that carries its hybrid context.
package shared;

import android.content.Context;
import android.webkit.WebView;

import com.bytedance.common.base.HybridContext;

public class HybridWebView extends WebView {
    private final HybridContext hybridContext = new HybridContext();

    public HybridWebView(Context context) {
        super(context);
    }

    public HybridContext getHybridContext() {
        return hybridContext;
    }
}
