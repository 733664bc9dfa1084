/*
 * Receives the request code, result code and possibly null Intent exactly as the fragment got
 * them.
 */
package X;

import android.content.Intent;

/**
 * Receives the activity result an observer fragment got.
 */
public interface ActivityResultListener {
    void onActivityResult(int requestCode, int resultCode, Intent data);
}
