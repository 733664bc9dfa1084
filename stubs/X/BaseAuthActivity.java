package X;

import android.util.SparseArray;

import androidx.appcompat.app.AppCompatActivity;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * Plain stand-in for the lobby sign-in SDK's base activity for login screens: it keeps the
 * pending logins by request code, so a login result can find the one it answers.
 */
public class BaseAuthActivity extends AppCompatActivity {
    public final Lazy<SparseArray<CallbackPair>> callbackMap = LazyKt.lazy(SparseArray::new);
}
