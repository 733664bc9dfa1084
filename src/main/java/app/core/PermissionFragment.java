/*
 * A headless fragment that requests the permissions passed under the "permissions" argument as
 * soon as it is created, using request code 1. It then forwards the grant results to its callback
 * and removes itself. The Helios hook wraps both the request and the result handling and may
 * intercept either one. An intercepted result skips both the callback and the removal.
 */
package app.core;

import android.app.Fragment;
import android.os.Bundle;

import com.bytedance.helios.statichook.api.ExtraInfo;
import com.bytedance.helios.statichook.api.HeliosApiHook;
import com.bytedance.helios.statichook.api.Result;

public final class PermissionFragment extends Fragment {
  /**
   * Must be set before the result arrives. When it is null the results are dropped, but the
   * fragment is still removed.
   */
  public PermissionResultCallback callback;

  @Override
  // android.app.Fragment
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The fragment must be created with arguments that carry a String array under "permissions".
    String[] permissions = getArguments().getStringArray("permissions");
    HeliosApiHook hook = new HeliosApiHook();
    Object[] args = new Object[]{permissions, 1};
    ExtraInfo info = new ExtraInfo(false, "([Ljava/lang/String;I)V", "dzBzEhEpEcvSUUUuTBbKc9NnF3kueWo2KOehbZbC1SbYcoOl/pfQWuNkeZ37xMn1YbnMrB0OqR8TwGi6Nr0/");
    Result result = hook.preInvoke(102601, "com/ss/android/ugc/aweme/minilite/permission/PermissionFragment", "requestPermissions", this, args, "void", info);
    // The real request runs only when the hook does not intercept. The last argument of postInvoke
    // records whether it ran.
    if (!result.intercept) {
      requestPermissions(permissions, 1);
      hook.postInvoke(null, 102601, "com/ss/android/ugc/aweme/minilite/permission/PermissionFragment", "requestPermissions", this, args, info, true);
    } else {
      hook.postInvoke(null, 102601, "com/ss/android/ugc/aweme/minilite/permission/PermissionFragment", "requestPermissions", this, args, info, false);
    }
  }

  @Override
  // android.app.Fragment
  public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    // requestCode is not checked, so any result delivered here is passed on.
    Result result = new HeliosApiHook().preInvoke(11052, "com/ss/android/ugc/aweme/minilite/permission/PermissionFragment", "onRequestPermissionsResult", this, new Object[]{Integer.valueOf(requestCode), permissions, grantResults}, "void", new ExtraInfo(false, "(I[Ljava/lang/String;[I)V", "dzBzEhEpEcvSUUUuTBbKc9NnF3kueWo2KOehbZbC1SbYcoOl/pfQWuNkeZ37xMn1YbnMrB0OqR8TwGi6Nr0/"));
    if (!result.intercept) {
      super.onRequestPermissionsResult(requestCode, permissions, grantResults);
      PermissionResultCallback resultCallback = this.callback;
      if (resultCallback != null) {
        resultCallback.onResult(grantResults);
      }
      // commitAllowingStateLoss lets the removal proceed even after the activity has saved its
      // state. The removal may then be lost if that state is restored.
      getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
    }
  }
}
