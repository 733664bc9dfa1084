/*
 * Runs a cleanup step right after the superclass's onActivityCreated. It walks reflective field
 * handles on SavedStateHelper from this fragment to a PageController, then its Dispatcher, then a
 * Session, and works on the page controller that it finds. Any exception in these steps is caught
 * here and never thrown to the caller.
 */
package com.ss.android.ugc.aweme.creativetool.common.activity

import shared.Dispatcher
import shared.LifecycleEvent
import shared.LifecycleState
import shared.Logger2
import shared.PageController
import shared.SavedStateHelper
import shared.Session

import android.os.Bundle

import com.ss.android.ugc.aweme.base.ui.AmeBaseFragment

import reporting.ExceptionReporter

open class CreationBaseFragment: AmeBaseFragment() {

  override fun onActivityCreated(savedInstanceState: Bundle?) {
    super.onActivityCreated(savedInstanceState)
    try {
      // Clear the session flag reached through reflection, then release the page controller
      // and stop it if it is still started.
      val pageController = SavedStateHelper.fragmentField.value[this] as? PageController
      // Each step uses a safe cast, so a value of an unexpected type becomes null instead of
      // throwing at the cast.
      val dispatcher = SavedStateHelper.holderField.value[pageController] as? Dispatcher
      val session = SavedStateHelper.dispatcherField.value[dispatcher] as? Session
      if (SavedStateHelper.stateField.value[session] == true) {
        SavedStateHelper.stateField.value.set(session, false)
      }
      // release() runs on any controller that findPageController returns, before the state check,
      // so it is released even when ON_STOP is not sent. The lookup is then repeated to send the
      // event.
      if (SavedStateHelper.findPageController(this)?.apply { release() }?.lifecycleHolder?.state
          ?.isAtLeast(LifecycleState.STARTED) == true && view != null) {
        SavedStateHelper.findPageController(this)?.handleEvent(LifecycleEvent.ON_STOP)
      }
    } catch (e: Exception) {
      // Only Exception is caught, so a failed reflective read or write does not break activity
      // creation, while Errors still propagate.
      ExceptionReporter.report(e)
      Logger2.log(e)
    }
  }
}
