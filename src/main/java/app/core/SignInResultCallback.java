/*
 * Binder interface whose onResult receives one zak result object.
 */
package app.core;

import android.os.IInterface;

import com.google.android.gms.signin.internal.zak;

public interface SignInResultCallback extends IInterface {
  void onResult(zak signInResult);
}
