/*
 * Declares an empty Activity that adds nothing to the platform Activity defaults.
 */
package com.talnenia.musically.go.mini;

import android.app.Activity;

public class StubActivity extends Activity {
}
