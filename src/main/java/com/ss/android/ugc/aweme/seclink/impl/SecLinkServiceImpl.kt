/*
 * Rewrites URLs into secure links and decides, per WebView, whether a navigation is intercepted.
 * onLoadUrl looks up a "sec_link_scene" for a WebView, stores a SecLinkWebState for it in
 * SecLinkManager.handlers, and processes the URL. shouldIntercept, canGoBack and goBack then look
 * that handler up by WebView, so they fall back to defaults until onLoadUrl has registered one.
 * The whitelist config's enable flag gates most of this behaviour, and getInstance prefers a
 * registered service over a lazily created singleton.
 */
package com.ss.android.ugc.aweme.seclink.impl

import X.ExecutorProvider
import X.SecLinkAttachListener
import X.SecLinkConfigHolder
import X.SecLinkDefaultScene
import X.SecLinkWebState
import X.SparkContainerView
import X.SparkWebView
import X.StringUtils
import X.ServiceRegistry
import X.TaskExecutor2

import Y.SecLinkCallable

import android.content.MutableContextWrapper
import android.net.Uri
import android.text.TextUtils
import android.webkit.WebView

import com.ss.android.ugc.aweme.creativetool.CreationActivity
import com.ss.android.ugc.aweme.seclink.api.ISecLinkService

class SecLinkServiceImpl : ISecLinkService {

    override fun buildSecLink(originalUrl: String, scene: String): String {
        return SecLinkManager.process(originalUrl, scene)
    }

    /**
     * An empty scene falls back to the default; any exception is swallowed, leaving the stored
     * scene unchanged.
     */
    override fun setScene(scene: String) {
        try {
            val finalScene = if (TextUtils.isEmpty(scene)) {
                SecLinkDefaultScene.get()
            } else {
                scene
            }
            SecLinkConfigHolder.instance.scene = finalScene
        } catch (e: Exception) {
        }
    }

    /**
     * Returns false for null or non-http URLs (the "http" prefix also covers "https") and for
     * WebViews with no handler.
     */
    override fun shouldIntercept(webView: WebView, url: String?): Boolean {
        if (url == null || !StringUtils.startsWith(url, "http")) return false

        val handler = SecLinkManager.handlers[webView] ?: return false
        val refererUrl = webView.url
        // Non-Spark views give null, and null == false is false, so they never take the delegate
        // branch below.
        val isSupportVensor = if (webView is SparkWebView) {
            webView.isSecLinkSupported
        } else null

        // 白名单逻辑
        if (!TextUtils.isEmpty(refererUrl) && SeclinkWhiteConfigSetting.config.enable) {
            // Null when no whitelist entry matches the referer.
            val matched = SeclinkWhiteConfigSetting.config.sync_white_list.firstOrNull {
                matchesWhiteEntry(refererUrl, it.toString())
            }

            // 来源页不在同步白名单且 WebView 不支持 seclink 时拦截
            if (matched.isNullOrEmpty() && isSupportVensor == false) {
                // apply returns the handler's decision unchanged, while the callable reports the
                // URL and referer on the executor whatever that decision is.
                return handler.shouldIntercept(url).apply {
                    TaskExecutor2.execute(
                        SecLinkCallable(
                            url, refererUrl, 8
                        ),
                        ExecutorProvider.getExecutor(),
                        null
                    )
                }
            }
        }
        // Reached whenever the delegate branch is not taken; it reports the URL to the handler and
        // returns false.
        handler.reportBlocked(url)
        return false
    }

    private fun matchesWhiteEntry(refererUrl: String?, entry: String): Boolean {
        if (refererUrl.isNullOrEmpty() || entry.isEmpty()) return false
        val referer = Uri.parse(refererUrl)
        val host = referer.host ?: return false
        val entryUri = Uri.parse(if (entry.contains("://")) entry else "http://$entry")
        val entryHost = entryUri.host ?: return false
        if (!host.equals(entryHost, true) && !host.endsWith(".$entryHost", true)) return false
        val entryPath = entryUri.path
        return entryPath.isNullOrEmpty() || (referer.path ?: "").startsWith(entryPath)
    }

    /**
     * Defaults to true when the config is off or no handler is registered; goBack below defaults
     * to false.
     */
    override fun canGoBack(webView: WebView): Boolean {
        if (SeclinkWhiteConfigSetting.config.enable){
            val handler = SecLinkManager.handlers[webView]
            handler?.let {
                return it.canGoBack()
            }
        }
        return true
    }

    override fun goBack(webView: WebView): Boolean {
        if (SeclinkWhiteConfigSetting.config.enable){
            val handler = SecLinkManager.handlers[webView]
            handler?.let {
                return it.goBack()
            }
        }
        return false
    }

    /**
     * The scene lookup and handler creation happen only on an http load for a WebView without a
     * handler; later loads return the URL unchanged.
     */
    override fun onLoadUrl(webView: WebView, url: String?): String? {
        if (SeclinkWhiteConfigSetting.config.enable){
            if (url == null || !StringUtils.startsWith(url, "http")) return url

            val existing = SecLinkManager.handlers[webView]
            if (existing == null) {
                // SparkWebView 与原生 WebView 获取 secLinkScene 的方式不同，分别处理
                val secLinkScene: String? = if (webView is SparkWebView) {
                    (webView.parent as? SparkContainerView)
                        ?.sparkContext
                        ?.extras
                        ?.get("sec_link_scene")
                        ?: webView.parent?.let { parent ->
                            (parent as? SparkContainerView)
                                ?.sparkContext
                                ?.bundle
                                ?.getString("sec_link_scene")
                        }
                } else {
                    // A MutableContextWrapper is unwrapped one level to reach the Activity whose
                    // intent carries the scene.
                    val activity = if (webView.context is MutableContextWrapper) {
                        (webView.context as? android.content.ContextWrapper)?.baseContext
                    } else {
                        webView.context
                    }
                    (activity as? android.app.Activity)?.intent?.getStringExtra("sec_link_scene")
                }

                // Without a scene, no handler is created and the URL is returned as is.
                if (secLinkScene != null) {
                    webView.addOnAttachStateChangeListener(SecLinkAttachListener())
                    val handler = SecLinkWebState(webView, secLinkScene).apply {
                        enabled = true
                        callback = null
                        this.handler = null
                    }
                    // For a CreationActivity context the handler is not stored, so every later
                    // load repeats the lookup and is processed again.
                    if (webView.context !is CreationActivity) {
                        SecLinkManager.handlers[webView] = handler
                    }
                    return SecLinkManager.process(url, secLinkScene)
                }
            }
        }
        return url
    }

    companion object {
        /**
         * Double-checked locking on the interface class creates at most one fallback instance when
         * the registry has none.
         */
        @JvmStatic
        fun getInstance(): ISecLinkService {
            val secLinkService = ServiceRegistry.getService(ISecLinkService::class.java, false)
            if (secLinkService != null) {
                return secLinkService as ISecLinkService
            } else {
                if (ServiceRegistry.secLinkInstance == null) {
                    synchronized(ISecLinkService::class.java) {
                        if (ServiceRegistry.secLinkInstance == null) {
                            ServiceRegistry.secLinkInstance =
                                SecLinkServiceImpl()
                        }
                    }
                }
                return ServiceRegistry.secLinkInstance as ISecLinkService
            }
        }
    }
}
