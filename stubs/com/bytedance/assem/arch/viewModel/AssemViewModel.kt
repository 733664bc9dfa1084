// Stand-in for ByteDance's Assem architecture view model: a ViewModel that owns one state built by defaultState().
package com.bytedance.assem.arch.viewModel

import X.ViewState
import androidx.lifecycle.ViewModel

abstract class AssemViewModel<S : ViewState> : ViewModel() {
    abstract fun defaultState(): S
}
