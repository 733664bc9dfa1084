/*
 * Declares a form-encoded POST endpoint that asks the passport service whether a voice
 * verification code can be sent to a mobile number, returning a Task that wraps a boolean payload.
 */
package com.ss.android.ugc.aweme.account.api;

import X.AccountApiRetrofit;
import X.Field;
import X.FormUrlEncoded;
import X.POST;
import X.Task;

import com.bytedance.ies.ugc.aweme.network.RetrofitFactory;
import com.ss.android.ugc.aweme.account.loginsetting.BoolData;

public final class AccountApiInModule {
    /**
     * Built once at class initialization: the factory creates the account service, and that
     * service's Retrofit instance generates the Api implementation.
     */
    public static final Api api = RetrofitFactory.getInstance().create(AccountApiRetrofit.service).retrofit.create(Api.class);

    public interface Api {
        @FormUrlEncoded
        @POST("/passport/mobile/can_send_voice_code/")
        Task<BoolData> checkVoiceCodeAvailability(@Field("mobile") String mobile, @Field("mix_mode") String mixMode);
    }
}
