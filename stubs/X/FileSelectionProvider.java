// Stand-in for ByteDance xbridge's built-in "fileSelection" method: lets the user pick a file with the system picker and answers its uri.
package X;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.ss.android.ugc.aweme.bullet.xbridge.media.InternalObserverFragment;

import java.util.Collections;

public final class FileSelectionProvider {
    private ContextProvider contextProvider;

    public void setContextProvider(ContextProvider contextProvider) {
        this.contextProvider = contextProvider;
    }

    public void handle(BridgeParams params, ResultCallback callback, ExecContext execContext) {
        Context context = contextProvider != null ? contextProvider.provide(Context.class) : null;
        if (!(context instanceof FragmentActivity)) {
            BridgeResults.failure(callback, "context is not FragmentActivity");
            return;
        }
        // The picker's result comes back to the observer fragment, which answers the page.
        InternalObserverFragment observer = new InternalObserverFragment();
        observer.attachListener = fragment -> {
            Intent pick = new Intent(Intent.ACTION_GET_CONTENT).setType("*/*").addCategory(Intent.CATEGORY_OPENABLE);
            fragment.startActivityForResult(pick, InternalObserverFragment.DEFAULT_REQUEST_CODE);
        };
        observer.resultListener = (requestCode, resultCode, data) -> {
            observer.getParentFragmentManager().beginTransaction().remove(observer).commitAllowingStateLoss();
            if (resultCode != Activity.RESULT_OK || data == null || data.getData() == null) {
                BridgeResults.failure(callback, "no file selected");
                return;
            }
            BridgeResults.success(callback, Collections.singletonMap("uri", data.getData().toString()), "");
        };
        ((FragmentActivity) context).getSupportFragmentManager().beginTransaction().add(observer, "file_selection").commitAllowingStateLoss();
    }
}
