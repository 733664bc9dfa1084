/*
 * Builds a back-invoker observer for the owner and returns it at once. On API 33 and above it is
 * registered with the owner on the main thread, posted there when called from elsewhere, so
 * registration may happen after the return. Older versions never register it.
 */
package app.core

import android.os.Build
import android.os.Handler
import android.os.Looper

internal class BackInvokerObserverFactory(
    private val viewModel: BackInvokerOwner,
) : () -> BackInvokerObserver {

    override fun invoke(): BackInvokerObserver {
        val callback = BackInvokerCallback(viewModel)
        val observer = BackInvokerObserver(callback)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                viewModel.addObserverForBackInvoker(observer)
            } else {
                val main = Handler(Looper.getMainLooper())
                main.post { viewModel.addObserverForBackInvoker(observer) }
            }
        }
        return observer
    }
}
