// Stand-in for HybridKit's engine view (WebView or Lynx view behind a hybrid container): realView() is the Android view.
package X;

import android.view.View;

public interface EngineView {
    View realView();
}
