/*
 * Stores the shared event action and sends a policy-notice approval for the device's region and
 * id. The approval goes either through an asynchronous request with callbacks or through a direct
 * API call. Also builds a hidden placeholder view for the notice.
 */
package com.ss.android.ugc.aweme.compliance.business.serviceimpl;

import X.EventAction;
import X.AppContextHolder;
import X.TaskExecutor;
import X.EventActionHolder;
import X.PolicyNoticeRequest;
import X.PolicyNoticeView;
import X.DefaultCallback;

import android.view.View;
import android.widget.LinearLayout;

import com.ss.android.ugc.aweme.compliance.api.services.policynotice.IPolicyNoticeService;
import com.ss.android.ugc.aweme.compliance.business.policynotice.api.PolicyNoticeApi;
import com.ss.android.ugc.aweme.service.impl.I18nManagerServiceImpl;

import kotlin.jvm.functions.Function0;

public final class PolicyNoticeServiceImpl implements IPolicyNoticeService {
    @Override
    public final void setEventAction(EventAction eventAction) {
        EventActionHolder.eventAction = eventAction;
    }

    @Override
    public final void requestPolicyNotice(String str, String str2, String str3, Integer num, Integer num2, Function0 function0, Function0 function02) {
        String region = I18nManagerServiceImpl.createI18nManagerServicebyMonsterPlugin(false).getRegion();
        long j = AppContextHolder.deviceInfo.id;
        // With the feature on, the request runs on the task executor and the callbacks run on the
        // main executor. With it off, the approval goes straight to the API with the fixed source
        // "pop", a null num2 becomes 0, and neither callback is invoked.
        if (ComplianceBusinessServiceImpl.getInstance().isFeatureEnabled()) {
            TaskExecutor.submit(new PolicyNoticeRequest<>(str, str2, num, str3, region, j, num2)).addListener(new DefaultCallback(function02, function0, 36), TaskExecutor.MAIN_EXECUTOR, null);
            return;
        }
        Integer valueOf2 = Integer.valueOf(num2 != null ? num2.intValue() : 0);
        Long valueOf = Long.valueOf(j);
        PolicyNoticeApi.INSTANCE.policyNoticeApprove(str, str2, "pop", str3, num, valueOf2, region, valueOf);
    }

    @Override
    public final View createPlaceholderView(View view) {
        // The view takes full parent width and content height and starts GONE. It is not attached
        // to the passed view; it only borrows that view's context.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -2);
        View policyNoticeView = new PolicyNoticeView(view.getContext());
        policyNoticeView.setVisibility(8);
        policyNoticeView.setLayoutParams(layoutParams);
        return policyNoticeView;
    }
}
