/*
 * Callback contract from a page container to its fragment, covering lifecycle stages, input events
 * and activity results.
 */
package X;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;

/**
 * What a hosted page fragment is told by its container: its load/setup/release stages, back and
 * key presses (null: not handled), activity results, and the theme to apply to the host.
 */
public interface FragmentEventListener {
    void onLoad();

    void onSetup();

    void onResumeSetup();

    void onBackPressed();

    void onRelease();

    void onViewDestroyed();

    void applyTheme(Activity activity);

    /**
     * Boxed Boolean so that null can mean the event was not handled, while true and false give a
     * real answer; the two key methods below follow the same rule.
     */
    Boolean onKeyDown(int keyCode, KeyEvent keyEvent);

    Boolean onKeyUp(int keyCode, KeyEvent keyEvent);

    Boolean onKeyLongPress(int keyCode, KeyEvent keyEvent);

    void dispatchActivityResult(int requestCode, int resultCode, Intent intent);
}
