/*
 * Host-side IM service that answers region, clock, privacy and error-mapping queries by delegating
 * to region helpers, remote settings and the service registry. Its lifecycle and logout hooks are
 * empty, and each create call hands back a new store or settings object.
 */
package com.ss.android.ugc.aweme.im.saas.host.impl.im;

import app.layout.ApiErrorException;
import app.layout.ImApiException;
import app.layout.ImErrorException;
import app.layout.ImSettings;
import app.core.RegionHelper;
import X.ServiceRegistry;
import app.layout.ImStore;

import com.bytedance.ies.abmock.SettingsManager;
import com.ss.android.ugc.aweme.im.saas.host.api.im.IIMPrivacySettings;
import com.ss.android.ugc.aweme.im.saas.host.api.im.IMHostApi;
import com.ss.android.ugc.aweme.language.IServerClockService;

import kotlin.Pair;
import kotlin.text.StringsKt;

public final class IMHostService implements IMHostApi {

    @Override
    public boolean isActivityStatusGuideRegion() {
        String region = RegionHelper.getRegion();
        if (StringsKt.isBlank(region)) {
            region = RegionHelper.getSystemRegion();
        }
        SettingsManager.getInstance();
        String regionSet = SettingsManager.getInstance().getValue("activity_status_guide_region_set_string", String.class, "AL,AD,AT,BE,BG,HR,CZ,DK,BG,HR,CZ,DK,BG,HR,CZ,DK,BG,HR,CZ,DK,EE,FO,FI,FR,DE,GI,GR,GG,VA,HU,IS,IE,IM,IT,JE,LV,LI,LT,LU,MT,MC,NL,MK,NO,PL,PT,RO,SM,RS,SK,SI,ES,SJ,SE,CH,GB,AX");
        // An empty region, left after the system-region fallback, is never treated as a guide
        // region.
        if (region.length() <= 0) {
            return false;
        }
        // This is a case-sensitive substring test on the whole comma-separated list. Region DE
        // finds DE in the default list and returns true, while lowercase de returns false.
        return StringsKt.contains(regionSet, region, false);
    }

    @Override
    public int getServerClock() {
        IServerClockService iServerClockService = (IServerClockService) ServiceRegistry.getService(IServerClockService.class, false, 14);
        // Yields 0 when no clock service is registered.
        return iServerClockService != null ? iServerClockService.getServerTime() : 0;
    }

    /**
     * These lifecycle hooks, and onLogout below, do nothing.
     */
    @Override
    public void onStart() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onCreateView() {
    }

    @Override
    public void onLogout() {
    }

    @Override
    public IIMPrivacySettings getPrivacySettings() {
        // Returns whatever implementation the registry holds, or null when none is registered.
        return (IIMPrivacySettings) ServiceRegistry.getService(IIMPrivacySettings.class, false, 14);
    }

    @Override
    public ImStore createStore() {
        // Each call builds a fresh store, and nothing is cached here; createSettings below behaves
        // the same way.
        return new ImStore();
    }

    @Override
    public ImSettings createSettings() {
        return new ImSettings();
    }

    @Override
    public final Pair<Integer, String> toErrorPair(Throwable throwable) {
        // Maps the three known error types to a (code, message) pair and returns null for anything
        // else. That includes null input, since instanceof fails on null.
        if (throwable instanceof ImErrorException) {
            ImErrorException imError = (ImErrorException) throwable;
            // ImErrorException supplies its own message field, while the other two types use
            // getMessage().
            return new Pair<>(imError.code, imError.message);
        }
        else if (throwable instanceof ApiErrorException) {
            return new Pair<>(((ApiErrorException) throwable).errorCode, throwable.getMessage());
        }
        else if (throwable instanceof ImApiException) {
            return new Pair<>(((ImApiException) throwable).code, throwable.getMessage());
        }
        else {
            return null;
        }
    }
}
