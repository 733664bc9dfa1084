/*
 * Base activity that attaches a component container on create and detaches it on destroy. Before
 * the framework's onCreate runs, it sets up the toolbar and content insets and records the first
 * launch in a key-value repo. Pause and resume are reported to ActivityTracker. Subclasses adjust
 * the toolbar by overriding configure.
 */
package app.core;

import android.os.Bundle;
import android.view.ViewGroup;

import com.bytedance.keva.KevaImpl;
import com.ss.android.common.applog.AppLog;
import com.tiktok.lite.go.R;

import androidx.appcompat.app.AppCompatActivity;

import kotlin.collections.CollectionsKt;

import java.util.LinkedHashMap;

public class BaseActivity extends AppCompatActivity {
  public final ActivityComponentContext components = new ActivityComponentContext(this);

  /**
   * Returns the first component registered for type, or null when there is none.
   */
  public static Component getComponent(BaseActivity activity, Class type) {
    return (Component) CollectionsKt.firstOrNull(
        activity.components.findComponents(type));
  }

  /**
   * Called from onCreate after the default toolbar state is set and before it is applied, so an
   * override wins over those defaults.
   */
  public void configure(ToolbarBuilder builder) {
  }

  public final void configureToolbar(int visibility, boolean enabled, boolean overlay) {
    ToolbarBuilder builder = ToolbarBuilder.from(this);
    builder.setShadowEnabled(enabled);
    builder.setAutoHide(visibility);
    builder.setLiftOnScroll(overlay);
    builder.apply();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    components.node.components.putAll(new LinkedHashMap<>());
    components.attach();
    ToolbarBuilder.applyTheme(this, R.attr.bu3);
    ToolbarBuilder builder = ToolbarBuilder.from(this);
    ToolbarState toolbarState = builder.toolbarState;
    toolbarState.immersive = true;
    toolbarState.primaryColor = 0;
    toolbarState.secondaryColor = 0;
    toolbarState.immersive = true;
    configure(builder);
    builder.apply();
    ViewGroup contentView = findViewById(android.R.id.content);
    contentView.setFitsSystemWindows(true);
    contentView.setOnApplyWindowInsetsListener(new PaddingInsetsListener(contentView));
    // The flag is read once per process and kept in a static field. On the first launch the stored
    // value defaults to true and is then overwritten with false, so later processes read false.
    if (FirstLaunchFlag.cachedValue == null) {
      FirstLaunchFlag.cachedValue = KevaImpl.getRepo("prefs_feed_check", 0)
          .getBoolean("key_first_launch", true);
    }
    if (FirstLaunchFlag.cachedValue) {
      KevaImpl.getRepo("prefs_feed_check", 0)
          .storeBoolean("key_first_launch", false);
    }
    super.onCreate(savedInstanceState);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    components.detach();
  }

  @Override
  public final void onPause() {
    super.onPause();
    ActivityTracker.onPause(this);
  }

  @Override
  public void onResume() {
    super.onResume();
    AppLog.activeUser(AppContextManager.application);
    ActivityTracker.onResume(this);
  }
}
