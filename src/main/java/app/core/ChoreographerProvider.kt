/*
 * Supplies the main thread's Choreographer and throws an AssertionError on any other thread,
 * because getInstance returns the calling looper thread's instance.
 */
package app.core

import android.os.Looper
import android.view.Choreographer

internal class ChoreographerProvider : () -> Choreographer {

    override fun invoke(): Choreographer {
        if (Looper.getMainLooper() != Looper.myLooper()) {
            throw AssertionError("must be init in main thread!")
        }
        return Choreographer.getInstance()
    }
}
