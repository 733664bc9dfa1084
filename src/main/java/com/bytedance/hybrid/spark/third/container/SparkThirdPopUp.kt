/*
 * Hosts a hybrid popup as a dialog fragment. onCreateView finds a SparkThirdContext in
 * ContainerRegistry by the "ContainerId" argument and inflates one of two layouts: a bottom sheet
 * driven by BottomSheetBehavior, or a plain positioned sheet. It embeds a SparkThirdFragment as a
 * child. onViewCreated runs the queued PopUpTask steps, then sets up the mask and the dialog
 * window. Lifecycle, focus and attach callbacks all feed updateVisibleState. While the popup
 * counts as visible, applyInsets resizes the sheet and toggles hiding whenever the bottom inset
 * rises or falls by more than thresholdPx. dismissPopUp removes the registry entry and acts only
 * once.
 */
package com.bytedance.hybrid.spark.third.container

import X.ChildFragmentTransaction
import X.CommitRunnable
import X.ContainerRegistry
import X.ContainerType
import X.CoordinatorLayoutParams
import X.DismissCallback
import X.HandlerSupplier
import X.HeightListener
import X.InsetsCompat
import X.InsetsHelper
import X.InsetsListener
import X.InsetsPaddingListener
import X.LayoutListener
import X.MaskClickListener
import X.MaskVisibilityListener
import X.NoOpClickListener
import X.PaddingCalculator
import X.PaddingListener
import X.PeekMode
import X.PopUpHelper
import X.PopUpHost
import X.PopUpLayoutUtils
import X.PopUpTask
import X.PopupHeaderView
import X.SheetAnimator
import X.SheetCallback
import X.SheetContainerView
import X.SheetLayoutListener
import X.SheetState
import X.SheetStateHolder
import X.SparkDialog
import X.ShowRunnable
import X.DecorLayoutListener
import X.ActivityHolder
import X.AnimationEndCallback
import X.GravityUtils
import X.ViewInflater
import compat.ViewOffsetHelper

import android.app.Dialog
import android.content.Context
import android.content.res.Resources
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.view.ViewTreeObserver
import android.view.Window
import android.widget.FrameLayout
import android.widget.LinearLayout

import androidx.appcompat.app.AppCompatDialogFragment
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

import com.bytedance.bpea.transmit.hook.HandlerHook
import com.bytedance.helios.statichook.api.ExtraInfo
import com.bytedance.helios.statichook.api.HeliosApiHook
import com.bytedance.hybrid.spark.anim.BottomSheetBehavior
import com.bytedance.hybrid.spark.third.router.SparkThirdContext
import com.bytedance.lynx.spark.schema.model.SparkPopupSchemaParam
import com.tiktok.lite.go.R

import java.lang.ref.WeakReference

import kotlin.math.min

class SparkThirdPopUp : AppCompatDialogFragment(), PopUpHost, View.OnAttachStateChangeListener, ViewTreeObserver.OnWindowFocusChangeListener {
  override fun refresh() {
    thirdFragment?.refresh()
  }
  lateinit var frameContainer: FrameLayout
  lateinit var sheetLayout: LinearLayout
  lateinit var sheetContainer: SheetContainerView
  lateinit var contentContainer: FrameLayout
  lateinit var maskView: View
  var coordinatorLayout: CoordinatorLayout? = null
  lateinit var sheetAnimator: SheetAnimator
  lateinit var schemaParam: SparkPopupSchemaParam
  var thirdContext: SparkThirdContext? = null
  var thirdFragment: SparkThirdFragment? = null
  /**
   * Setup steps queued during view creation. onViewCreated invokes them in insertion order, so the
   * PaddingListener added in the non-bottom branch of onCreateView runs before the listeners added
   * there.
   */
  val pendingRequestKey = mutableListOf<PopUpTask>()
  var sheetBehavior: BottomSheetBehavior<LinearLayout>? = null
  var headerView: PopupHeaderView? = null
  val sheetStateHolder = SheetStateHolder()
  var globalLayoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null
  var layoutListenerReady = false
  var pendingHeight: Int = 0
  /**
   * Holds the behavior's peek height from the first time a rising inset resizes the sheet. It is
   * recorded only while still zero.
   */
  var savedPeekHeight: Int = 0
  /**
   * Records that hiding was on when a rising inset turned it off. The falling-inset path uses it
   * to turn hideability and hideOnDrag back on.
   */
  var wasHideable: Boolean = false
  /**
   * Holds the first sheet height measured on a rising inset; later rises reuse it instead of
   * measuring again.
   */
  var cachedSheetHeight: Int = 0

  /** 软键盘/虚拟键盘的高度变化阈值（像素），低于此值的变动忽略 */
  val thresholdPx = (Resources.getSystem().displayMetrics.density * 100.0f + 0.5f).toInt()

  /** wrapContent 模式下是否已设置过 WRAP_CONTENT 高度 */
  var heightApplied: Boolean = false

  /** 为 true 时禁用拖拽 */
  val allowCollapse: Boolean = true

  val keepState: Boolean = true

  /**
   * Insets reapplied by updateVisibleState whenever the combined visibility flag flips.
   */
  var lastInsets: InsetsCompat? = null
  /**
   * Paddings computed once in onCreateView from the schema and context, shared by the padding
   * listeners and gravity calculation.
   */
  var paddings: Array<Int> = emptyArray()
  /**
   * A value of -1 means no inset has been seen yet. The first applyInsets call only records the
   * baseline bottom value.
   */
  var lastInsetBottom: Int = -1
  /**
   * Set by the first onResume to the behavior state, or to 3 when there is no behavior; later
   * resumes keep that first value.
   */
  var storeAgeViewModelLazy: Int = -1

  var visibleToUser: Boolean = false
  var resumedFlag: Boolean = false
  /**
   * Set after the first dismissPopUp; later calls return immediately, so the animation and
   * registry removal happen once.
   */
  var onAwemeChanged = false
  /**
   * Kept so onDestroy can detach insetsListener from the same decor view it was attached to.
   */
  var decorView: View? = null

  val insetsListener = InsetsListener(this)

  /**
   * Created on first use, which is the first fragment commit made off the main thread.
   */
  val mainHandler: Lazy<Handler> = lazy(HandlerSupplier())

  /**
   * Builds a SparkDialog owned by the current activity, when there is one. It gets the context's
   * schema, or a default schema when no context is set yet.
   */
  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    val context = requireContext()
    return SparkDialog(this@SparkThirdPopUp, context).apply {
      activity?.let { ownerActivity = it }
      this.schemaParam = thirdContext?.schemaParam ?: SparkPopupSchemaParam()
    }
  }

  /**
   * Returns without showing when no thirdContext is set. Two DialogFragment fields are written by
   * reflection, and any failure is ignored. The fragment is then added through commitFragment
   * instead of the base show, so the commit runs on the main thread.
   */
  override fun show(manager: FragmentManager, tag: String?) {
    if (thirdContext == null) return
    // 反射修改 DialogFragment 的内部状态字段
    try {
      val fieldA = DialogFragment::class.java.getDeclaredField("LIJJLLII")
      fieldA.isAccessible = true
      fieldA.set(this@SparkThirdPopUp,false)
      val fieldB = DialogFragment::class.java.getDeclaredField("LIL")
      fieldB.isAccessible = true
      fieldB.set(this@SparkThirdPopUp,true)
    } catch (_: Throwable) {
    }
    val transaction = manager.beginTransaction()
    transaction.add(this@SparkThirdPopUp, tag)
    commitFragment(transaction)
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    val containerId = arguments?.getString("ContainerId")
    // A missing argument looks up the empty key, which leaves thirdContext null unless such an
    // entry exists.
    thirdContext = ContainerRegistry.containers[containerId ?: ""]
    schemaParam =
      thirdContext?.schemaParam ?: SparkPopupSchemaParam(ContainerType.WEB)
    thirdContext?.apply {
      this.schemaParam = this@SparkThirdPopUp.schemaParam
      // Registers this popup as the context's host only when no host is set, so an existing host
      // is kept.
      if (popUpHost == null) popUpHost = this@SparkThirdPopUp
    }
    decorView = resolveWindow()?.decorView
    // Attaching the listener and then requesting insets makes the decor view dispatch insets to
    // insetsListener.
    decorView?.let { decor ->
      InsetsHelper.attach(decor, insetsListener)
      decor.requestApplyInsets()
    }
    paddings = PaddingCalculator.calculate(schemaParam, inflater.context)
    val root: View
    if (isBottomPosition()) {
      root = ViewInflater.inflate(
        inflater, R.layout.a_3, container, false
      )
      frameContainer = root.findViewById(R.id.cb_)
      sheetLayout = root.findViewById(R.id.cb7)
      sheetLayout.setOnClickListener(NoOpClickListener())
      sheetContainer = root.findViewById(R.id.cb9)
      contentContainer = root.findViewById(R.id.cba)
      maskView = root.findViewById(R.id.cb6)
      coordinatorLayout = root.findViewById(R.id.cb8)
      sheetAnimator = SheetAnimator(schemaParam, sheetLayout, sheetStateHolder)
      // The drag header appears only for sheets that hide on drag and do not ask to hide the
      // header.
      val shouldShowHeader = schemaParam.hideOnDrag && !schemaParam.hideHeader
      val headerStub = root.findViewById<ViewStub>(R.id.bj7)
      if (shouldShowHeader) {
        headerStub.inflate()?.let { view ->
          headerView = view.findViewById(R.id.cqp)
          headerView?.visibility = View.VISIBLE
          headerView?.style = schemaParam.headerStyle
        }
      }
      // Both casts assume the bottom layout gives sheetLayout coordinator params carrying this
      // BottomSheetBehavior; any other layout throws here.
      val coordinatorParams = sheetLayout.layoutParams as CoordinatorLayoutParams
      val behavior = coordinatorParams.behavior as BottomSheetBehavior<LinearLayout>
      behavior.setHideable(true)
      behavior.sheetContainerRef = WeakReference(sheetContainer)
      behavior.scrollingChildRef = WeakReference(null)
      val sheetCallback = SheetCallback(shouldShowHeader, this@SparkThirdPopUp, behavior)
      // Adds the callback only if the list does not already hold an equal one, so repeated view
      // creation avoids duplicates.
      if (!behavior.callbacks.contains(sheetCallback)) {
        behavior.callbacks.add(sheetCallback)
      }
      // allowCollapse is always true, so dragging is always turned off for this sheet.
      if (allowCollapse) {
        behavior.isDraggable = false
      }
      sheetBehavior = behavior
      sheetStateHolder.state = SheetState.NONE
      behavior.stateHolder = sheetStateHolder
      behavior.setFitToContents(false)
      // setHideable follows canHide, while the hideable property set next follows hideOnDrag; the
      // two are separate settings.
      behavior.setHideable(schemaParam.canHide)
      behavior.hideable = schemaParam.hideOnDrag
      val initialState = 4
      if (initialState == 3 && schemaParam.expandedHeight > 0) {
        behavior.expandedOffset = schemaParam.expandedHeight
      } else if (schemaParam.peekHeight >= 0) {
        behavior.expandedOffset = schemaParam.peekHeight
      }
      // The collapsed offset is resolved as if expanded (state 3). A negative result, meaning no
      // height is set, is treated as zero.
      val collapsed = resolvePeekHeight(3).coerceAtLeast(0)
      behavior.collapsedOffset = collapsed
      // Wrap-content sheets keep the horizontal gravity bits and force BOTTOM. For example,
      // CENTER_HORIZONTAL|TOP becomes CENTER_HORIZONTAL|BOTTOM. Peek height is zeroed, and a peek
      // mode of 0 falls back to PeekMode.DEFAULT.
      if (schemaParam.wrapContent) {
        if (activity != null) {
          val loc = GravityUtils.getGravity(sheetLayout)
          val base = loc and Gravity.HORIZONTAL_GRAVITY_MASK
          GravityUtils.setGravity(base or Gravity.BOTTOM, sheetLayout)
        }
        behavior.setPeekHeight(0)
        behavior.pendingPeekHeight = 0
        behavior.fitContentEnabled = false
        val peek = schemaParam.peekMode
        behavior.peekModeValue = if (peek != 0) peek else PeekMode.DEFAULT
        if (behavior.shouldExpand) {
          behavior.hideable = true
        }
        // With adjustContainer true, this sets both views to WRAP_CONTENT and then marks
        // heightApplied, so later calls leave the height alone.
        updateSheetHeight(this@SparkThirdPopUp, adjustContainer = true)
      }
      val transaction = childFragmentManager.beginTransaction()
      // An existing child fragment is reused, and its arguments are refreshed with the current
      // container id.
      thirdFragment = (thirdFragment ?: SparkThirdFragment()).also {
        it.arguments = Bundle().apply {
          putString("ContainerId", thirdContext?.containerId)
        }
      }
      transaction.add(R.id.baj, thirdFragment!!, "popUp")
      commitFragment(transaction)
      return root
    } else {
      root = ViewInflater.inflate(
        inflater, R.layout.a_2, container, false
      )
      frameContainer = root.findViewById(R.id.cb_)
      sheetLayout = root.findViewById(R.id.cb7)
      val transaction = childFragmentManager.beginTransaction()
      thirdFragment = (thirdFragment ?: SparkThirdFragment()).also {
        it.arguments = Bundle().apply {
          putString("ContainerId", thirdContext?.containerId)
        }
      }
      transaction.add(R.id.cb9, thirdFragment!!, "popUp")
      commitFragment(transaction)
      sheetLayout.setOnClickListener(NoOpClickListener())
      sheetContainer = root.findViewById(R.id.cb9)
      contentContainer = root.findViewById(R.id.cba)
      maskView = root.findViewById(R.id.cb6)
      pendingRequestKey.add(PaddingListener(schemaParam, sheetLayout, paddings))
      sheetAnimator = SheetAnimator(schemaParam, sheetLayout, sheetStateHolder)
      val animator = sheetAnimator
      // Wrap-content content starts hidden and a ShowRunnable is posted to run after the sheet's
      // layout pass. Other sheets animate straight in to maxHeight.
      if (schemaParam.wrapContent) {
        frameContainer.visibility = View.GONE
        HandlerHook.viewPost(sheetLayout, ShowRunnable(this@SparkThirdPopUp))
      } else {
        animator.animateIn(
          null, schemaParam.maxHeight, AnimationEndCallback()
        )
      }
      updateSheetHeight(this@SparkThirdPopUp)
      return root
    }
  }

  /**
   * Removes the focus listener only while the view's tree observer is still alive, then detaches
   * insets and clears the stored decor.
   */
  override fun onDestroy() {
    super.onDestroy()
    view?.apply {
      if (viewTreeObserver.isAlive) {
        viewTreeObserver?.removeOnWindowFocusChangeListener(this@SparkThirdPopUp)
      }
    }
    val activeDecor = decorView
    if (activeDecor != null) {
      InsetsHelper.detach(activeDecor, insetsListener)
    }
    decorView = null
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    view.viewTreeObserver.addOnWindowFocusChangeListener(this@SparkThirdPopUp)
    view.addOnAttachStateChangeListener(this@SparkThirdPopUp)
    // sheetBehavior is set only in the bottom layout, so only bottom sheets get the decor
    // global-layout listener.
    if (sheetBehavior != null) {
      val listener = LayoutListener(this@SparkThirdPopUp)
      layoutListenerReady = false
      globalLayoutListener = listener
      resolveWindow()?.decorView?.let { decor ->
        decor.viewTreeObserver?.addOnGlobalLayoutListener(DecorLayoutListener(this@SparkThirdPopUp, decor))
      }
    }
    pendingRequestKey.add(SheetLayoutListener(sheetLayout, schemaParam))
    pendingRequestKey.add(
      HeightListener(
        schemaParam, sheetLayout, sheetContainer, isBottomPosition(), schemaParam.position(context)
      )
    )
    pendingRequestKey.add(MaskVisibilityListener(maskView, schemaParam))
    pendingRequestKey.add(InsetsPaddingListener(sheetLayout, paddings))
    for (pending in pendingRequestKey) {
      pending.invoke()
    }
    maskView.setBackgroundColor(schemaParam.colorResolver.resolve(view.context, "light"))
    maskView.setOnClickListener(MaskClickListener(this@SparkThirdPopUp))
    PopUpHelper.setupWindow(dialog?.window, schemaParam, sheetLayout, true)
    // For non-bottom popups, top padding equal to the peek height is added when the activity
    // height does not fit. For example, with 2000 available and peek 100, the limit is 1900
    // normally and 1800 for "center", where the peek is subtracted twice.
    if (activity != null && !isBottomPosition()) {
      val available = PopUpLayoutUtils.availableHeight(resolveWindow(), this.view, this@SparkThirdPopUp)
      if ("center" != schemaParam.position(context) && schemaParam.activityHeight(activity) > available - resolvePeekHeight() ||
        "center" == schemaParam.position(context) && schemaParam.activityHeight(activity) > available - resolvePeekHeight() * 2
      ) {
        view.setPadding(view.paddingLeft, view.paddingTop + resolvePeekHeight(), view.paddingRight, view.paddingBottom)
      }
    }
  }

  override fun onAttach(context: Context) {
    super.onAttach(context)
    updateVisibleState(true)
  }

  override fun onDetach() {
    super.onDetach()
    updateVisibleState(false)
  }

  override fun setUserVisibleHint(isVisibleToUser: Boolean) {
    // If the hook intercepts the call, both the base method and the visibility update are skipped.
    if (HeliosApiHook().preInvoke(
        10502, "com/bytedance/hybrid/spark/third/container/SparkThirdPopUp", "setUserVisibleHint",
        this, arrayOf<Any?>(isVisibleToUser), "void",
        ExtraInfo(false, "(Z)V",
          "dzBzEgAjS8/YVFkiQFyMf71DPq0mQCv9PFyHMkyqC1a3lHjjAphFW+srA+EfRw21HT0wyPrboxx6xA==")
      ).intercept
    ) {
      return
    }
    super.setUserVisibleHint(isVisibleToUser)
    updateVisibleState(isVisibleToUser)
  }

  override fun onHiddenChanged(hidden: Boolean) {
    // An intercepted call skips the base method and the visibility update, just as in
    // setUserVisibleHint.
    if (HeliosApiHook().preInvoke(
        10501, "com/bytedance/hybrid/spark/third/container/SparkThirdPopUp", "onHiddenChanged",
        this, arrayOf<Any?>(hidden), "void",
        ExtraInfo(false, "(Z)V",
          "dzBzEgAjS8/YVFkiQFyMf71DPq0mQCv9PFyHMkyqC1a3lHjjAphFW+srA+EfRw21HT0wyPrboxx6xA==")
      ).intercept
    ) {
      return
    }
    super.onHiddenChanged(hidden)
    updateVisibleState(!hidden)
  }

  override fun onViewAttachedToWindow(v: View) {
    updateVisibleState(true)
  }

  override fun onViewDetachedFromWindow(v: View) {
    // Unregisters itself after the first detach, so this view sends no more attach events.
    v.removeOnAttachStateChangeListener(this@SparkThirdPopUp)
    updateVisibleState(false)
  }

  override fun onResume() {
    super.onResume()
    resumedFlag = true
    updateVisibleState(true)
    if (storeAgeViewModelLazy == -1) storeAgeViewModelLazy = sheetBehavior?.state ?: 3
  }

  override fun onPause() {
    resumedFlag = false
    updateVisibleState(false)
    super.onPause()
  }

  override fun onWindowFocusChanged(hasFocus: Boolean) {
    updateVisibleState(hasFocus)
  }

  /**
   * The argument only short-circuits calls that match the current state. The new state is the AND
   * of resumed, isVisible, userVisibleHint and window focus. For example, if the popup is resumed
   * and visible but has no focus, combined is false and nothing is reapplied. When combined flips,
   * lastInsets are applied again to the current decor.
   */
  fun updateVisibleState(visible: Boolean) {
    if (visible == visibleToUser) return
    val combined = resumedFlag && isVisible && userVisibleHint && (view?.hasWindowFocus() ?: false)
    if (combined != visibleToUser) {
      visibleToUser = combined
      val activeDecor = resolveWindow()?.decorView
      if (activeDecor != null) {
        lastInsets?.let { applyInsets(activeDecor, it) }
      }
    }
  }

  /**
   * The bottom value comes from the type-8 insets when present. Otherwise it comes from the type-2
   * insets, or is 0 when those are missing or the content is overlapped. Changes no larger than
   * thresholdPx, and calls made while hidden or with ignoreInsets, leave lastInsetBottom
   * unchanged. Later calls therefore still compare against the old baseline.
   */
  fun applyInsets(view: View?, insets: InsetsCompat): InsetsCompat {
    if (view == null) return InsetsCompat.EMPTY
    val result = ViewOffsetHelper.applyWindowInsets(view, insets)
    val imeVisible = insets.hasInsets(8)
    val contentOverlapped = PopUpLayoutUtils.isContentOverlapped(view, resolveWindow(), this.view)
    val systemBottom = if (insets.hasInsets(2) && !contentOverlapped) insets.getInsets(2).bottom else 0
    val bottom = if (imeVisible) insets.getInsets(8).bottom else systemBottom
    val last = lastInsetBottom
    if (last == -1) {
      lastInsetBottom = bottom
      return result
    }
    if (last == bottom) return result
    if (schemaParam.ignoreInsets) return result
    if (!visibleToUser) return result
    // Rising path. For example, at density 3 thresholdPx is 300, so a move from 0 to 900 enters
    // here.
    if (bottom - last > thresholdPx) {
      if (activity != null) {
        this.view?.let { content ->
          if (!schemaParam.wrapContent) {
            val hostWindow = resolveWindow()
            val available = PopUpLayoutUtils.availableHeight(hostWindow, content, this@SparkThirdPopUp)
            val baseHeight =
              if (cachedSheetHeight == 0) {
                (if (schemaParam.wrapContent) {
                  val fallback = schemaParam.maxHeight
                  val peek = resolvePeekHeight()
                  val capByPeek = available - peek
                  val capped = if (fallback > capByPeek) capByPeek else fallback
                  if (capped < 0) 0 else capped
                } else {
                  sheetLayout.measuredHeight
                }).also { cachedSheetHeight = it }
              } else {
                cachedSheetHeight
              }
            // The sheet is capped to the space left after the peek. For example, a measured height
            // of 1500 with 1200 available and peek 100 gives 1100.
            val finalHeight = min(baseHeight, available - resolvePeekHeight())
            sheetLayout.layoutParams?.height = finalHeight
            sheetContainer.layoutParams?.height = finalHeight
            val currentGravity = GravityUtils.getGravity(sheetLayout)
            val flagsOnly = currentGravity and Gravity.HORIZONTAL_GRAVITY_MASK
            GravityUtils.setGravity(flagsOnly or Gravity.BOTTOM, sheetLayout)
            sheetBehavior?.let { behavior ->
              behavior.layoutRequested = true
              if (savedPeekHeight == 0) {
                savedPeekHeight = behavior.peekHeight
              }
              // State 3 is the expanded state. Then the height is stored as pendingPeekHeight
              // instead of being applied at once.
              if (behavior.state != 3) {
                behavior.setPeekHeight(finalHeight)
              } else {
                behavior.pendingPeekHeight = finalHeight
              }
            }
          }
          // Hiding is turned off while the inset is raised. wasHideable remembers this so the
          // falling path can restore it.
          sheetBehavior?.let { behavior ->
            val hideable = behavior.hideable
            if (hideable) {
              behavior.layoutRequested = true
              wasHideable = hideable
              behavior.hideable = false
              schemaParam.hideOnDrag = false
              behavior.setHideable(false)
            }
          }
          sheetLayout.requestLayout()
          sheetContainer.requestLayout()
        }
      }
      applyDecorPadding(bottom)
      lastInsetBottom = bottom
      return result
    }
    // Falling path. Non-wrap sheets get their calculated height back, and peek follows the same
    // expanded rule. Gravity is recomputed from the schema, and hiding is restored from
    // wasHideable and canHide.
    if (last - bottom > thresholdPx) {
      if (activity != null) {
        val content = this.view
        if (content != null && !schemaParam.wrapContent) {
          sheetLayout.layoutParams.height = PopUpLayoutUtils.calculateHeight(resolveWindow(), schemaParam, this@SparkThirdPopUp)
          sheetContainer.layoutParams.height = sheetLayout.layoutParams.height
          sheetBehavior?.let { behavior ->
            behavior.layoutRequested = true
            if (behavior.state != 3) {
              behavior.setPeekHeight(sheetLayout.layoutParams.height)
            } else {
              behavior.pendingPeekHeight = sheetLayout.layoutParams.height
            }
          }
          val gravity = GravityUtils.calculateGravity(schemaParam, content, paddings)
          GravityUtils.setGravity(gravity, sheetLayout)
        }
        sheetBehavior?.let { behavior ->
          behavior.layoutRequested = true
          if (wasHideable) {
            behavior.hideable = true
            schemaParam.hideOnDrag = true
          }
          behavior.setHideable(schemaParam.canHide)
        }
        coordinatorLayout?.requestLayout()
      }
      applyDecorPadding(bottom)
      lastInsetBottom = bottom
    }
    return result
  }

  /**
   * 全屏 WEB 容器下将软键盘高度作为底部留白设置到 window DecorView，并更新 sheet 高度。
   */
  fun applyDecorPadding(bottom: Int) {
    // adjustBottom is the inset minus the parent's bottom padding and the first decor child's
    // bottom margin. For example, 900 - 0 - 120 = 780.
    val decor = resolveWindow()?.decorView
    val anchorBottom = (view?.parent?.let { (it as? View)?.paddingBottom } ?: 0)
    val contentBottom = (decor as? ViewGroup)?.getChildAt(0)?.layoutParams?.let {
      if (it is FrameLayout.LayoutParams) it.bottomMargin else 0
    } ?: 0
    val adjustBottom = bottom - anchorBottom - contentBottom
    val fullScreen = decor?.let { (it.windowSystemUiVisibility and View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN) != 0 } ?: false
    // Decor padding changes only when the fullscreen layout flag is set and the container type is
    // WEB.
    if (fullScreen && schemaParam.containerType == ContainerType.WEB) {
      decor?.setPadding(decor.paddingLeft, decor.paddingTop, decor.paddingRight, adjustBottom)
      decor?.requestLayout()
    }
    // Syncs the behavior's peek to the sheet's current layout height, and leaves the container and
    // sheet layout heights alone.
    if (!schemaParam.wrapContent) {
      updateSheetHeight(
        this@SparkThirdPopUp,
        adjustContainer = false,
        adjustSheet = true,
        peekOverride = sheetLayout.layoutParams?.height ?: -1
      )
    }
  }

  /**
   * Uses the override when given. Otherwise it uses the behavior's state, and with no behavior it
   * returns peekHeight. For example, state 3 with expandedHeight 500 gives 500, and state 4 gives
   * peekHeight.
   */
  fun resolvePeekHeight(stateOverride: Int? = null): Int {
    val state = stateOverride ?: sheetBehavior?.state ?: return schemaParam.peekHeight
    val useExpanded = state == 3 && schemaParam.expandedHeight > 0
    return if (useExpanded) schemaParam.expandedHeight else schemaParam.peekHeight
  }

  /**
   * In wrap-content mode WRAP_CONTENT is set only until heightApplied becomes true. Other modes
   * always get the calculated height.
   */
  private fun applyContainerHeight(target: SheetContainerView) {
    val window = resolveWindow()
    if (schemaParam.wrapContent) {
      if (!heightApplied) {
        target.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        target.requestLayout()
      }
    } else {
      val explicitHeight = PopUpLayoutUtils.calculateHeight(window, schemaParam, this)
      target.layoutParams.height = explicitHeight
      target.requestLayout()
    }
  }

  private fun applySheetHeight(target: LinearLayout) {
    val window = resolveWindow()
    if (schemaParam.wrapContent) {
      if (!heightApplied) {
        target.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        target.requestLayout()
      }
    } else {
      val explicitHeight = PopUpLayoutUtils.calculateHeight(window, schemaParam, this)
      target.layoutParams.height = explicitHeight
      target.requestLayout()
    }
  }

  /**
   * Prefers this dialog's window, then the parent dialog fragment's window, then the current
   * activity's window.
   */
  fun resolveWindow(): Window? {
    dialog?.window?.let { return it }
    (parentFragment as? DialogFragment)?.dialog?.window?.let { return it }
    return ActivityHolder.current()?.window
  }

  /**
   * canHide or hideOnDrag forces the bottom layout whatever the position string says. schemaParam
   * must already be assigned.
   */
  fun isBottomPosition(): Boolean {
    if (schemaParam.canHide || schemaParam.hideOnDrag) return true
    return "bottom" == schemaParam.position(context)
  }

  /**
   * The registry entry is removed and the flag set even when fragmentManager is null and nothing
   * is dismissed. Errors from a non-animated dismiss are swallowed.
   */
  fun dismissPopUp(withAnimation: Boolean) {
    if (onAwemeChanged) return
    if (fragmentManager != null) {
      if (withAnimation) {
        sheetAnimator.animateOut(null, DismissCallback(this@SparkThirdPopUp))
      } else {
        try {
          dismiss()
        } catch (_: Throwable) {
        }
      }
    }
    val containerId = thirdContext?.containerId
    ContainerRegistry.containers.remove(containerId ?: "")
    onAwemeChanged = true
  }

  override fun close() {
    dismissPopUp(true)
  }

  /**
   * On the main thread the commit runs inline; otherwise it is posted to the lazy main handler. If
   * anything throws, the transaction is committed allowing state loss.
   */
  fun commitFragment(transaction: ChildFragmentTransaction) {
    try {
      val task = CommitRunnable(transaction)
      if (Looper.getMainLooper() == Looper.myLooper()) {
        task.run()
      } else {
        mainHandler.value.post(task)
      }
    } catch (_: Throwable) {
      transaction.commitAllowingStateLoss()
    }
  }

  companion object {
    const val DEFAULT_FLAG = 0

    init {
      PopUpLayoutUtils()
    }

    /**
     * A peekOverride above -1 replaces the calculated height. For example, 800 gives 800, while -1
     * uses calculateHeight. The behavior is touched only when adjustSheet is set and its peek
     * differs. adjustContainer resizes both views and marks wrap-content heights as applied.
     */
    fun updateSheetHeight(
      anchor: SparkThirdPopUp,
      adjustContainer: Boolean = true,
      adjustSheet: Boolean = false,
      peekOverride: Int = -1
    ) {
      val newHeight = PopUpLayoutUtils.calculateHeight(anchor.resolveWindow(), anchor.schemaParam, anchor)
      val applied = if (peekOverride > -1) peekOverride else newHeight
      if (adjustSheet) {
        anchor.sheetBehavior?.let { behavior ->
          if (behavior.peekHeight != applied) {
            if (behavior.state != 3) {
              behavior.setPeekHeight(applied)
            } else {
              behavior.pendingPeekHeight = applied
            }
            anchor.sheetLayout.requestLayout()
          }
        }
      }
      if (adjustContainer) {
        anchor.applyContainerHeight(anchor.sheetContainer)
        anchor.applySheetHeight(anchor.sheetLayout)
        if (anchor.schemaParam.wrapContent && !anchor.heightApplied) {
          anchor.heightApplied = true
        }
      }
    }
  }
}
