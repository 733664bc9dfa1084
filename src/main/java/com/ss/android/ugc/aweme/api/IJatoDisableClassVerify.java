/*
 * A single-method contract that returns a boolean decision for a given Android Context.
 */
package com.ss.android.ugc.aweme.api;

import android.content.Context;

public interface IJatoDisableClassVerify {
    boolean disableClassVerify(Context context);
}
