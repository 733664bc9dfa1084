/*
 * Callback with two outcomes of a lookup: the IMSaasUser on success, or a Throwable on failure.
 */
package app.layout;

import com.ss.android.ugc.aweme.im.common.model.IMSaasUser;

/**
 * Receives the result of one IM contact lookup: the user, or the error that stopped it.
 */
public interface ContactListener {
    void onSuccess(IMSaasUser user);

    void onError(Throwable error);
}
