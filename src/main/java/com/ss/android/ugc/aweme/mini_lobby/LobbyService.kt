/*
 * Configures shared auth settings and drives third-party sign-in through providers looked up by
 * string key in ProviderRegistry. initialize is expected to run first: it writes the application,
 * a ConfigManager built from two level-2 configs, and the debug flag into static holders.
 * prepareProvider and ensureFacebookProvider create a provider only when the registry has none.
 * loginWithProvider registers a callback on the top BaseAuthActivity and starts login with
 * per-provider bundle options, or just prepares the provider when no such activity is on top. The
 * one-tap setters only write flags on GoogleOneTapAuth, and getInstance prefers a registered
 * service over a lazily built local one.
 */
package com.ss.android.ugc.aweme.mini_lobby

import X.AuthLogger
import X.BaseAuthActivity
import X.CallbackPair
import X.ConfigHolder3
import X.ConfigManager
import X.ConfigTypeA
import X.ConfigTypeB
import X.ConfigWrapper
import X.FlagHolder
import X.ProviderFactory
import X.ProviderLogout
import X.ProviderRegistry
import X.ServiceRegistry

import app.core.ActivityRegistry as ActivityTracker
import app.core.AppContextManager

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle

import com.ss.android.ugc.aweme.mini_lobby.google.GoogleOneTapAuth
import com.ss.android.ugc.aweme.mini_lobby.login.AuthorizeActivity
import com.ss.android.ugc.aweme.mini_lobby_api.ILobbyService

final class LobbyService : ILobbyService {
    
    override fun initialize(context: Context) {
        val configs = listOf(
            ConfigWrapper(ConfigTypeA().apply { level = 2 }),
            ConfigWrapper(ConfigTypeB().apply { level = 2 })
        )
        val manager = ConfigManager(configs)
        val applicationContext = context.getApplicationContext()
        val debug = AppContextManager.debuggable
        // The cast assumes getApplicationContext returns an Application; any other Context type
        // throws ClassCastException here, before the config manager or debug flag are stored.
        ConfigHolder3.application = applicationContext as Application
        ConfigHolder3.configManager = manager
        FlagHolder.isDebug = debug
        if (debug) {
            configs.forEachIndexed { _, _ -> }
            configs.size
        }
    }
    
    /**
     * Strings that match no branch do nothing. For the keys that are created on demand,
     * ProviderFactory.create runs only when the registry returns null, and logout runs in either
     * case.
     */
    override fun prepareProvider(provider: String) {
        when (provider) {
            "facebook" -> {
                if (ProviderRegistry.getInstance().getProvider("facebook") == null) {
                    ProviderFactory.create("facebook")
                }
                ProviderLogout.logout("facebook")
            }
            "google" -> ProviderLogout.logout("google")
            "google_onetap" -> ProviderRegistry.getInstance().getProvider("google_onetap")
            "vk" -> {
                if (ProviderRegistry.getInstance().getProvider("vk") == null) {
                    ProviderFactory.create("vk")
                }
                ProviderLogout.logout("vk")
            }
        }
    }
    
    override fun isAuthorizeActivity(activity: Activity): Boolean {
        return activity is AuthorizeActivity
    }
    
    override fun ensureFacebookProvider() {
        if (ProviderRegistry.getInstance().getProvider("facebook") == null) {
            ProviderFactory.create("facebook")
        }
    }
    
    override fun loginWithProvider(provider: String) {
        // Login proceeds only when the top tracked activity is a BaseAuthActivity; any other
        // activity, including null, falls through to prepareProvider.
        val activity = ActivityTracker.getTopActivity()
        if (activity is BaseAuthActivity) {
            val wrapper = CallbackPair(provider, activity)
            // The callback pair is stored under key 1001 in the activity's map before the
            // provider's login is started.
            activity.callbackMap.value.append(1001, wrapper)
            val providerImpl = ProviderRegistry.getInstance().getProvider(provider)
            if (providerImpl != null) {
                val bundle = Bundle()
                // Only two keys get options: one forces sign-out first, the other passes a
                // comma-separated read-permission list; every other provider receives an empty
                // Bundle.
                when (provider) {
                    "google" -> bundle.putBoolean("google_force_sign_out", true)
                    "facebook" -> bundle.putString("fb_read_permissions", "public_profile, user_friends, email")
                }
                providerImpl.login(activity, bundle)
            } else if (provider == "google") {
                AuthLogger.logger.logError("auth_provider_null")
            }
        } else {
            prepareProvider(provider)
        }
    }
    
    override fun setOneTapEnabled(enabled: Boolean) {
        GoogleOneTapAuth.enableOneTap = enabled
    }
    
    override fun setOneTapAutoSignIn(enabled: Boolean) {
        GoogleOneTapAuth.enableAutoSignIn = enabled
    }
    
    override fun setOneTapRetry(enabled: Boolean) {
        GoogleOneTapAuth.enableRetry = enabled
    }
    
    override fun setOneTapPrompt(enabled: Boolean) {
        GoogleOneTapAuth.enablePrompt = enabled
    }
    
    override fun setOneTapSilent(enabled: Boolean) {
        GoogleOneTapAuth.enableSilent = enabled
    }
    
    override fun isGoogleAvailable(): Boolean {
        // Yields false both when the provider reports unavailable and when no provider is
        // registered under the key.
        return ProviderRegistry.getInstance().getProvider("google")?.isAvailable() ?: false
    }
    
    companion object {
        @JvmStatic
        fun getInstance(): ILobbyService {
            // An implementation found in ServiceRegistry takes priority, and the local fallback is
            // built only when none is registered.
            val service = ServiceRegistry.getService(ILobbyService::class.java, false)
            if (service != null) {
                return service as ILobbyService
            }
            // Lazily created fallback instance, guarded by double-checked locking
            if (ServiceRegistry.lobbyService == null) {
                synchronized(ILobbyService::class.java) {
                    if (ServiceRegistry.lobbyService == null) {
                        ServiceRegistry.lobbyService = LobbyService()
                    }
                }
            }
            // Every caller that reaches this line gets the same instance stored in
            // ServiceRegistry.
            return ServiceRegistry.lobbyService
        }
    }
}
