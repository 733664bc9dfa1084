package com.ss.android.ugc.aweme.minidrama.fragment

import common.AnchorLayoutParams
import app.layout.DensityUtil
import app.layout.DimenUtil
import common.DramaPageType
import common.DramaReadyListener
import common.DramaReadyState
import common.IndexedAction
import common.LoadingView
import X._7xU
import android.os.Bundle
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ss.android.ugc.aweme.base.BaseFragment
import com.ss.android.ugc.aweme.util.MiniDramaPagePerformanceMonitor
import com.tiktok.lite.go.R
import util.MainThreadHandler

/**
 * 短剧公共Fragment，背景色、加载视图位置和状态栏模式由参数决定。
 */
class MiniDramaCommonDFFragment : BaseFragment(), DramaReadyListener {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * loading view
     */
    var loadingView: LoadingView? = null


    val mainHandler = MainThreadHandler(Looper.getMainLooper())


    val extras = HashMap<String, Any>()

    override fun refreshData() {
        runRefresh()
    }

    fun runRefresh() {
        // 在主线程执行刷新
        val refresh = IndexedAction(this, 227)
        if (Looper.myLooper() == Looper.getMainLooper()) {
            refresh.invoke()
        } else {
            mainHandler.post { refresh.invoke() }
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val df = arguments?.let { it.getInt("drama_fragment_type") } ?: DEFAULT_VALUE
        if (df == 3) {
            MiniDramaPagePerformanceMonitor.pageLoadTracker(DramaPageType.BOTTOM_TAB).start(null)
            MiniDramaPagePerformanceMonitor.stageTracker(DramaPageType.BOTTOM_TAB).mark(_7xU.`get$arr$`(78))
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.r1, container, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        mainHandler.removeCallbacksAndMessages(null)
        DramaReadyState.listeners.remove(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onPageShow() {
        super.onPageShow()
        if (arguments?.containsKey("status_bar_dark_mode") == true) {
            arguments?.let { setStatusBarDarkMode(it.getBoolean("status_bar_dark_mode")) }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        //设置背景色
        (arguments?.let { it.getInt("background_color") })?.let { view.setBackgroundColor(it) }
        loadingView = view.findViewById(R.id.b3j)
        //设置LoadingBar位置
        arguments?.let { it.getInt("loading_gravity") }?.let { gravityTag ->
            val paramsC = loadingView?.layoutParams as? AnchorLayoutParams
            when (gravityTag) {
                Gravity.TOP -> {  //Top
                    paramsC?.bottomAnchor = -1
                    paramsC?.topAnchor = 0
                    paramsC?.topMargin = DensityUtil.toPixelSize(DimenUtil.dpToPx(50))
                }

                Gravity.BOTTOM -> { //Bottom
                    paramsC?.bottomAnchor = 0
                    paramsC?.topAnchor = -1
                    paramsC?.bottomMargin = 0
                }

                else -> { //Center默认
                    paramsC?.bottomAnchor = 0
                    paramsC?.topAnchor = 0
                    paramsC?.topMargin = 0
                }

            }
        }

        if (!DramaReadyState.isReady) {
            loadingView?.visibility = View.VISIBLE
            DramaReadyState.listeners.add(this@MiniDramaCommonDFFragment)
        } else {
            runRefresh()
        }
    }
}
