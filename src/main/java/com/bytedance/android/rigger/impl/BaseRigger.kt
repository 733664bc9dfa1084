/*
 * Holds the shared state of a rigger: a fragment manager, a fragment helper bound to it, a list of
 * fragment configurations keyed by tag, a stack of page tags and a lazily built page stack. Page
 * operations such as pushPage, applyStack and withStack run against the page stack and then flush
 * the helper. Back presses go first to visible widget fragments that are not in the page tag
 * stack, then, for page-type riggers, to the top page and the page stack. deliverResult reads
 * launch flags from the host fragment's arguments and hands an OK result either to the activity or
 * to a target fragment found by tag.
 */
package com.bytedance.android.rigger.impl

import X.BackPressHandler
import androidx.fragment.app.FragmentActivity
import X.FragmentConfiguration
import X.FragmentHelper
import X.FragmentHelperFactory
import X.FragmentKey
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import X.MainHandler
import X.PageScope
import X.PageStack
import X.PageStackAdapter
import X.PageStackFactory
import X.PageStackScope
import X.PageType
import X.PushPageAction
import X.Rigger
import X.RiggerAdapter
import X.RiggerConfiguration
import X.RiggerLog
import X.RiggerUtils

import android.app.Activity
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.util.Log

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import com.bytedance.helios.statichook.api.ExtraInfo
import com.bytedance.helios.statichook.api.HeliosApiHook

import java.util.Stack

abstract class BaseRigger : LifecycleObserver, Rigger, BackPressHandler {

    /** rigger init base data **/

    @JvmField
    protected var fragmentManager: FragmentManager? = null

    /**
     * Becomes true on the first initConfiguration and stays true, which freezes the stored
     * configuration.
     */
    protected var fragmentInitialized = false

    private var initialized = false

    /**
     * Default type here is Widget; ActivityRigger keeps its own type, which defaults to Page.
     */
    private var riggerType: PageType = PageType.Widget

    private val fragmentHelperLazy: Lazy<FragmentHelper> = lazy(FragmentHelperFactory())

    final override fun findFragment(tag: String): Fragment? {
        return fragmentHelper.findFragment(fragmentManager, tag)
    }

    /**
     * Depth-first search: it asks the helper in fm first, then recurses into the child managers of
     * added fragments in list order and returns the first hit. A null manager yields null.
     */
    private fun findFragmentByTag(fm: FragmentManager?, tag: String?): Fragment? {
        if (fm == null) {
            return null
        }
        val targetFragment = fragmentHelper.findFragment(fm, tag)
        if (targetFragment != null) {
            return targetFragment
        }
        return fm.fragments.filter {
            it.isAdded
        }.firstNotNullOfOrNull {
            findFragmentByTag(it.childFragmentManager, tag)
        }
    }

    /**
     * Only the first call stores the configuration; later calls keep that first one and only
     * re-mark the rigger as initialized.
     */
    open fun initConfiguration(owner: LifecycleOwner, configuration: RiggerConfiguration) {
        if (!fragmentInitialized) {
            this.configuration = configuration
        }
        fragmentInitialized = true
    }

    open fun setPageType(type: PageType) {
        this.riggerType = type
    }

    override fun <T : Fragment> registerFragment(
        key: FragmentKey<T>,
        block: FragmentConfiguration<T>.() -> Unit
    ) {
        // The tag comes from the configuration after the block has run, so the duplicate check
        // compares tags that the block has set. When a tag is already present, the first
        // registration wins and this one is dropped with warnings.
        val fragmentConfiguration = FragmentConfiguration(key)
        block.invoke(fragmentConfiguration)
        val exists = configuration.fragmentConfigurations.find {
            it.tag == fragmentConfiguration.tag
        }
        if (exists != null) {
            //防止重复注册
            RiggerLog.w("RiggerConfiguration", "Duplicated Fragment configuration,  tag: ${fragmentConfiguration.tag}")
            RiggerLog.w("Rigger", "duplicated fragment configuration, Fragment class: $key")
            return
        }
        configuration.fragmentConfigurations += fragmentConfiguration
        block.invoke(FragmentConfiguration(key))
    }

    /**
     * Fragment注册配置
     */
    private var configuration: RiggerConfiguration = RiggerConfiguration(0)

    final override fun deliverResult(intent: Intent?) {
        val hostFragment = getHostFragment()
        if (hostFragment == null) {
            throw IllegalStateException("rigger host fragment not found, maybe the fragment is already detached.")
        }
        // The check `!= true` treats missing arguments and a false flag alike as not launched for
        // a result.
        val isStartForResult = hostFragment.arguments?.getBoolean("@rigger.startRorResult", false)
        if (isStartForResult != true) {
            RiggerLog.e("Rigger", "setResult, fragment $hostFragment is not launched by startForResult")
            return
        }
        // With arguments present, getInt never returns null, because the default applies when the
        // key is absent; null here means there are no arguments at all, and a missing key passes
        // -1 on as the request code.
        val requestCode = hostFragment.arguments?.getInt("@rigger.startRorResult:requestCode", -1)
        if (requestCode == null) {
            RiggerLog.e("Rigger", "setResult, fragment $hostFragment can not found request code")
            return
        }
        val targetReqTag = hostFragment.arguments?.getString("@rigger.startRorResult:requestTag", null)
        if (targetReqTag == null) {
            RiggerLog.i("Rigger", "setResult, targetTag is null, use activity as target")
            if (hostFragment.activity == null) {
                RiggerLog.e("Rigger", "setResult, activity is null, ignore setResult")
                return
            }
            hostFragment.activity?.let {
                setResult(it, requestCode, intent)
            }
            return
        }
        // The search starts at the root rigger's host. A Fragment host is searched through its
        // childFragmentManager and an activity through its supportFragmentManager; any other host,
        // or no root, gives null.
        val rootRigger = getRootRigger()
        val rootLifecycleOwner = rootRigger?.getHost()
        val targetFragment = when (rootLifecycleOwner) {
            is Fragment -> findFragmentByTag(rootLifecycleOwner.childFragmentManager, targetReqTag)
            is FragmentActivity -> findFragmentByTag(rootLifecycleOwner.supportFragmentManager, targetReqTag)
            else -> null
        }
        if (targetFragment == null) {
            RiggerLog.e("Rigger", "setResult, fragment $hostFragment can not found target request fragment $targetReqTag")
            return
        }
        setResult(targetFragment, requestCode, intent)
    }


    /**
     * Keeps the field and the helper binding in step; passing null, as onCleared does, binds the
     * helper to null too.
     */
    fun setFragmentManager(fragmentManager: FragmentManager?) {
        this.fragmentManager = fragmentManager
        fragmentHelper.bind(fragmentManager)
    }

    fun pushPage(tag: String, scene: PageScope.() -> Unit) {
        // The contains check runs first, so peek is never called on an empty stack, where it would
        // throw. When the tag is already on top, the scene goes straight to the page stack and no
        // flush happens.
        if (pageTagStack.contains(tag) && pageTagStack.peek() == tag) {
            //tag已位于栈顶，直接交给pageStack执行
            pageStack.handle(scene)
            return
        }
        // For any other tag, a push action runs against the page stack, and the flush then applies
        // the helper's queued fragment work.
        PushPageAction(tag, this, scene).invoke(pageStack)
        fragmentHelper.flush()
    }

    /**
     * page tag栈
     */
    protected val pageTagStack: Stack<String> = Stack()

    private val pageStack: PageStack
        get() = pageStackLazy.value

    private val pageStackLazy: Lazy<PageStack> = lazy(PageStackFactory(this))

    private val mainHandler: Handler = MainHandler(this, Looper.getMainLooper())

    override fun applyStack(block: PageStackScope.() -> Unit) {
        pageStack.block()
        fragmentHelper.flush()
    }

    final override fun isFragmentVisible(tag: String): Boolean {
        if (!isFragmentAttached(tag)) {
            RiggerLog.w("Rigger", "Fragment $tag is not added")
            return false
        }
        // Attachment is checked through the helper, but visibility reads the manager's own
        // findFragmentByTag. The fragment must be not hidden, not detached and visible; a null
        // manager gives false.
        return fragmentManager?.findFragmentByTag(tag)?.let {
            !it.isHidden && !it.isDetached && it.isVisible
        } ?: false
    }

    override fun withStack(block: PageStack.() -> Unit) {
        block.invoke(pageStack)
        fragmentHelper.flush()
    }

    final override fun hasConfiguration(tag: String): Boolean {
        // Any exception from getConfiguration becomes false with a warning. This includes the one
        // substring throws for tags shorter than five characters.
        return try {
            getConfiguration(tag)
            true
        } catch (e: Exception) {
            RiggerLog.w("Rigger", "rigger configuration with tag $tag not found, e: ${Log.getStackTraceString(e)}")
            false
        }
    }

    final override fun isFragmentAdded(tag: String): Boolean {
        return isFragmentAttached(tag)
    }

    fun isFragmentAttached(tag: String): Boolean {
        val fragment = fragmentHelper.findFragment(fragmentManager, tag)
        // A fragment counts as attached only if it is found, added and not removing, and its
        // arguments do not set @rigger.isRemoving to true.
        return fragment != null && fragment.isAdded && !fragment.isRemoving && fragment.arguments?.getBoolean(
            "@rigger.isRemoving",
            false
        ) != true
    }

    fun getConfiguration(tag: String): FragmentConfiguration<out Fragment> {
        // An exact tag match is tried first, then the tag with its last five characters dropped:
        // for example, "detail#0001" (11 characters) falls back to "detail". If neither matches,
        // it logs and throws IllegalStateException.
        return configuration.fragmentConfigurations.find { it.tag == tag }
            ?: configuration.fragmentConfigurations.find { it.tag == tag.substring(0, tag.length - 5) }
            ?: run {
                RiggerLog.e("Rigger", "fragmentConfiguration not found, tag: $tag, host: ${getHost()}")
                throw IllegalStateException("Fragment with tag $tag is not registered to rigger")
            }
    }

    final override fun getCurrentPageType(): PageType {
        return getPageType()
    }

    final override fun createAdapter(): RiggerAdapter {
        return PageStackAdapter(this)
    }

    open fun onCleared() {
        RiggerLog.i("Rigger", "onCleared")
        // The helper is released against the current manager before setFragmentManager(null) drops
        // it; the tag stack is emptied in between.
        fragmentHelper.release(fragmentManager)
        pageTagStack.clear()
        setFragmentManager(null)
    }


    //provide PageType
    open fun getPageType(): PageType {
        return riggerType
    }

    /**
     * Fragment的动作管理类
     */
    val fragmentHelper: FragmentHelper get() = fragmentHelperLazy.value

    /**
     * rigger 内部小部件拦截back事件逻辑：
     * 将back事件依次分发给可见且不在page栈中的widget fragment
     */

    fun interceptBackForWidgets(): Boolean {
        // Candidates are tagged fragments of this manager that are not page tags and are visible.
        // Each one is re-resolved through the helper, and nulls are dropped; a null manager gives
        // an empty list.
        val stacks = fragmentManager?.fragments?.filter {
            it.tag != null && !pageTagStack.contains(it.tag) && isFragmentVisible(it.tag!!)
        }?.mapNotNull {
            fragmentHelper.findFragment(fragmentManager, it.tag)
        } ?: emptyList()
        if (stacks.isEmpty()) {
            RiggerLog.d("Rigger", "BackPressed intercept, ${getRiggerName()}, No attached widget children")
            return false
        }
        // Handlers are asked in fragment-manager order, and the first one that returns true stops
        // the loop.
        for (stack in stacks) {
            val back = RiggerUtils.getBackPressHandler(stack)
            val isIntercept = back?.onBackPressed() ?: false
            if (isIntercept) {
                return true
            }
        }
        return false
    }

    fun interceptBackForPage(): Boolean {
        // Riggers that are not of page type never intercept as pages, even if they hold page tags.
        if (getPageType() != PageType.Page) {
            return false
        }
        //先交给栈顶page的back responder处理，如果没有处理，交给pageStack处理
        if (pageTagStack.size > 0) {
            val back = fragmentHelper.findFragment(fragmentManager, pageTagStack.peek())
            if (back != null) {
                // Elvis binds tighter than ||, so this reads (handler result or false) ||
                // pageStack.handle(null): the page stack is asked only when the top page has no
                // handler or its handler returns false.
                return RiggerUtils.getBackPressHandler(back)?.onBackPressed() ?: false || pageStack.handle(null)
            }
        }
        // Reached with an empty tag stack, or when the top tag resolves to no fragment.
        return pageStack.handle(null)
    }

    fun flushFragments() {
        fragmentHelper.flush()
    }

    /**
     * 首先判断widget压栈中是否存在拦截back事件的树，如果有，直接拦截
     * 然后再判断page压栈中是否存在拦截back事件的树，如果有，直接拦截
     */
    override fun onBackPressed(): Boolean {
        // Widgets get the back press before pages, so a visible widget can consume it even when a
        // page is on top.
        if (interceptBackForWidgets()) {
            return true
        }
        return interceptBackForPage()
    }

    companion object {
        @JvmStatic
        fun setResult(lifecycleOwner: LifecycleOwner, requestCode: Int, result: Intent?) {
            RiggerLog.i(
                "Rigger", "setResult, target: $lifecycleOwner, requestCode: " +
                        "$requestCode, resultCode: ${Activity.RESULT_OK}"
            )
            // Activity targets get onActivityResult through reflection, always with RESULT_OK.
            // getDeclaredMethod looks only at the runtime class's own declarations, so that class
            // must declare the method itself, or NoSuchMethodException is logged and rethrown.
            // Fragment targets are called directly, and any other owner throws
            // IllegalAccessException.
            when (lifecycleOwner) {
                is Activity -> {
                    try {
                        val method = lifecycleOwner::class.java.getDeclaredMethod(
                            "onActivityResult",
                            Int::class.java,
                            Int::class.java,
                            Intent::class.java
                        ).apply {
                            isAccessible = true
                        }
                        val args = arrayOf<Any?>(requestCode, Activity.RESULT_OK, result)
                        val hook = HeliosApiHook()
                        val hookArgs = arrayOf<Any?>(lifecycleOwner, args)
                        val extraInfo = ExtraInfo(
                            true,
                            "(Ljava/lang/Object;[Ljava/lang/Object;)Ljava/lang/Object;",
                            "dzBzEgAjS8/YVFkiQFyFaHCZkp+e+LE62OXTDtVi5jrOEftBHlyhzVMHZfs="
                        )
                        // The reflective call goes through the hook. If preInvoke intercepts,
                        // postInvoke gets a null result and false, and the method is never
                        // invoked. Otherwise the method runs and its return value goes to
                        // postInvoke with true.
                        if (hook.preInvoke(
                                110000,
                                "java/lang/reflect/Method",
                                "invoke",
                                method,
                                hookArgs,
                                "java.lang.Object",
                                extraInfo
                            ).intercept
                        ) {
                            hook.postInvoke(
                                null,
                                110000,
                                "java/lang/reflect/Method",
                                "invoke",
                                method,
                                hookArgs,
                                extraInfo,
                                false
                            )
                            return
                        }
                        hook.postInvoke(
                            method.invoke(lifecycleOwner, *args),
                            110000,
                            "java/lang/reflect/Method",
                            "invoke",
                            method,
                            hookArgs,
                            extraInfo,
                            true
                        )
                    } catch (e: Exception) {
                        RiggerLog.e("Rigger", "setResult, invoke setResult failed, e: ${Log.getStackTraceString(e)}")
                        // The exception is rethrown after logging, so the caller of deliverResult
                        // sees the failure.
                        throw e
                    }
                }
                is Fragment -> {
                    lifecycleOwner.onActivityResult(requestCode, Activity.RESULT_OK, result)
                }
                else -> throw IllegalAccessException("lifecycleOwner must be Activity/Fragment, but current is $lifecycleOwner")
            }
        }
    }
}
