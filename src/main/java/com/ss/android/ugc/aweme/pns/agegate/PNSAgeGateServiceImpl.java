/*
 * Keeps all age gate state in static fields that every instance shares: the API, the configuration
 * and one AgeGateParams object. The setters write into that state. createFragment and
 * launchActivity pick or build the UI for the requested type, record the provider, UI and holder
 * or host in the registries under that type, write the type onto params, and hand params over
 * under the key "age_gate_params". dismiss finishes the activity class chosen by the same
 * config.useContainer flag that launchActivity reads. Call the setters before showing a gate,
 * because params and config are read at that moment.
 */
package com.ss.android.ugc.aweme.pns.agegate;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.AgeGateConfig;
import app.AgeGateContentProvider;
import app.AgeGateFragmentHolder;
import app.AgeGateHost;
import app.AgeGateLaunchProvider;
import app.AgeGateListener;
import app.AgeGateLogger;
import app.AgeGateParams;
import app.AgeGateType;
import app.AgeGateUi;
import app.ConfigurableAgeGateUi;
import app.ContentRegistry;
import app.EditAgeGateUi;
import app.ExistingAgeGateUi;
import app.FragmentRegistry;
import app.RegistrationAgeGateUi;
import app.layout.ServiceLocator;
import app.UiRegistry;
import app.layout.ViewStubInflater;

import com.ss.android.ugc.aweme.pns.agegate.network.PNSAgeGateApi;
import com.ss.android.ugc.aweme.pns.agegate.ui.view.PNSAgeGateActivity;
import com.ss.android.ugc.aweme.pns.agegate.ui.view.PNSAgeGateContainerActivity;
import com.ss.android.ugc.aweme.pns.agegate.ui.view.PNSAgeGateContainerFragment;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import kotlin.NoWhenBranchMatchedException;

public final class PNSAgeGateServiceImpl implements IPNSAgeGateService {
    /**
     * Set only through setApi, and null until then.
     */
    public static PNSAgeGateApi api;
    /**
     * setConfig replaces this whole object rather than editing it, and both launchActivity and
     * dismiss read useContainer from whichever object is current.
     */
    public static AgeGateConfig config = new AgeGateConfig(false);
    /**
     * One params object serves every gate, so each createFragment or launchActivity call
     * overwrites its type field.
     */
    public static final AgeGateParams params = new AgeGateParams();

    /**
     * A service registered in ServiceLocator wins. Otherwise one PNSAgeGateServiceImpl is created
     * lazily and cached in ServiceLocator.serviceInstance.
     */
    public static IPNSAgeGateService getInstance() {
        Object orNull = ServiceLocator.getOrNull(IPNSAgeGateService.class, false);
        if (orNull != null) {
            return (IPNSAgeGateService) orNull;
        }
        // Double-checked creation: the outer check skips the lock once the instance exists, and
        // the inner check stops two threads that both passed the outer check from creating two
        // instances.
        if (ServiceLocator.serviceInstance == null) {
            synchronized (IPNSAgeGateService.class) {
                if (ServiceLocator.serviceInstance == null) {
                    ServiceLocator.serviceInstance = new PNSAgeGateServiceImpl();
                }
            }
        }
        return ServiceLocator.serviceInstance;
    }

    @Override
    public final void setFlowType(int i) {
        params.flowType = i;
    }

    @Override
    public final void setRequestParams(Map<String, String> map) {
        // The incoming map is logged before params are replaced.
        AgeGateLogger.log("pns_agegate_request", new LinkedHashMap(), map);
        AgeGateParams ageGateParams = params;
        ((LinkedHashMap) ageGateParams.requestParams).clear();
        ageGateParams.requestParams.putAll(map);
        // This is written last, so it overrides any caller value for the same key. For example,
        // {a=1, pns_agegate_sdk=0} becomes {a=1, pns_agegate_sdk=1}.
        ageGateParams.requestParams.put("pns_agegate_sdk", "1");
    }

    @Override
    public final void setLocale(Locale locale) {
        params.locale = locale;
    }

    @Override
    public final void setApi(PNSAgeGateApi pNSAgeGateApi) {
        api = pNSAgeGateApi;
    }

    @Override
    public final void setConfig(AgeGateConfig ageGateConfig) {
        config = ageGateConfig;
    }

    @Override
    public final void disableSkipFlag() {
        params.skipFlag = false;
    }

    @Override
    public final void disableSessionFlag() {
        params.sessionFlag = false;
    }

    @Override
    public final void setLoadingFlag(boolean z) {
        params.loadingFlag = z;
    }

    @Override
    public final PNSAgeGateContainerFragment createFragment(Context context, AgeGateContentProvider ageGateContentProvider, AgeGateType ageGateType, AgeGateListener ageGateListener, AgeGateFragmentHolder ageGateFragmentHolder, AgeGateUi ageGateUi) {
        AgeGateUi ageGateUi2;
        // A UI passed by the caller is used as is. Without one, a default is built for the type,
        // so EDIT gets an EditAgeGateUi. Any other enum value throws NoWhenBranchMatchedException,
        // and a null type throws NullPointerException at the switch.
        if (ageGateUi == null) {
            switch (ageGateType) {
                case EXISTING:
                    ageGateUi2 = new ExistingAgeGateUi(context);
                    break;
                case REGISTRATION:
                    ageGateUi2 = new RegistrationAgeGateUi(context);
                    break;
                case EDIT:
                    ageGateUi2 = new EditAgeGateUi(context);
                    break;
                default:
                    throw new NoWhenBranchMatchedException();
            }
        } else {
            ageGateUi2 = ageGateUi;
        }
        // The registries are filled under ageGateType.
        ContentRegistry.entries.put(ageGateType, ageGateContentProvider);
        UiRegistry.entries.put(ageGateType, ageGateUi2);
        FragmentRegistry.entries.put(ageGateType, ageGateFragmentHolder);
        // The listener is attached only when the UI is a ConfigurableAgeGateUi. For any other UI
        // the listener is dropped.
        if (ageGateListener != null && ageGateUi2 instanceof ConfigurableAgeGateUi) {
            ConfigurableAgeGateUi configurableAgeGateUi = (ConfigurableAgeGateUi) ageGateUi2;
            if (configurableAgeGateUi != null) {
                configurableAgeGateUi.setListener(ageGateListener);
            }
        }
        AgeGateParams ageGateParams = params;
        ageGateParams.type = ageGateType;
        PNSAgeGateContainerFragment pNSAgeGateContainerFragment = new PNSAgeGateContainerFragment();
        Bundle bundle = new Bundle();
        // PNSAgeGateContainerActivity reads the params back under this same key.
        bundle.putSerializable("age_gate_params", ageGateParams);
        pNSAgeGateContainerFragment.setArguments(bundle);
        return pNSAgeGateContainerFragment;
    }

    @Override
    public final void launchActivity(Context context, AgeGateLaunchProvider ageGateLaunchProvider, AgeGateType ageGateType, AgeGateListener ageGateListener, AgeGateHost ageGateHost, AgeGateUi ageGateUi) {
        AgeGateUi ageGateUi2;
        // This returns silently unless the host wraps a Fragment. In that case nothing is
        // registered and no activity starts.
        if (!(ageGateHost.getHost() instanceof Fragment)) {
            return;
        }
        if (ageGateUi == null) {
            switch (ageGateType) {
                case EXISTING:
                    ageGateUi2 = new ExistingAgeGateUi(context);
                    break;
                case REGISTRATION:
                    ageGateUi2 = new RegistrationAgeGateUi(context);
                    break;
                case EDIT:
                    ageGateUi2 = new EditAgeGateUi(context);
                    break;
                default:
                    throw new NoWhenBranchMatchedException();
            }
        } else {
            ageGateUi2 = ageGateUi;
        }
        if (ageGateListener != null && ageGateUi2 instanceof ConfigurableAgeGateUi) {
            ConfigurableAgeGateUi configurableAgeGateUi = (ConfigurableAgeGateUi) ageGateUi2;
            if (configurableAgeGateUi != null) {
                configurableAgeGateUi.setListener(ageGateListener);
            }
        }
        // These are the same registrations as in createFragment, except that the host fills
        // FragmentRegistry and the launch provider fills ContentRegistry.
        UiRegistry.entries.put(ageGateType, ageGateUi2);
        AgeGateParams ageGateParams = params;
        ageGateParams.type = ageGateType;
        FragmentRegistry.entries.put(ageGateType, ageGateHost);
        ContentRegistry.entries.put(ageGateType, ageGateLaunchProvider);
        // dismiss checks the same flag to decide which activity to finish, so config must not
        // change between launch and dismiss.
        Intent intent = config.useContainer ? new Intent(context, PNSAgeGateContainerActivity.class) : new Intent(context, PNSAgeGateActivity.class);
        // This extra flag is added only when animations are off. The container activity's finish
        // also drops its transition in that case.
        if (!ageGateParams.animationFlag) {
            intent.addFlags(65536);
        }
        intent.addFlags(268435456);
        intent.putExtra("age_gate_params", ageGateParams);
        ViewStubInflater.startActivity(context, intent);
    }

    @Override
    public final void dismiss() {
        // This finishes the activityInstance of the chosen class. If none is alive, nothing
        // happens.
        if (config.useContainer) {
            PNSAgeGateContainerActivity pNSAgeGateContainerActivity = PNSAgeGateContainerActivity.activeInstance;
            if (pNSAgeGateContainerActivity != null) {
                pNSAgeGateContainerActivity.finish();
                return;
            }
            return;
        }
        PNSAgeGateActivity pNSAgeGateActivity = PNSAgeGateActivity.activeInstance;
        if (pNSAgeGateActivity != null) {
            pNSAgeGateActivity.finish();
        }
    }
}
