/*
 * Pass-through ContactListener: both success and error reach the wrapped listener unchanged, and a
 * null listener makes either callback throw NullPointerException.
 */
package shared;

import app.layout.ContactListener;

import com.ss.android.ugc.aweme.im.common.model.IMSaasUser;

/**
 * Hands a contact lookup's result on to the caller's listener.
 */
public final class ContactFetchCallback implements ContactListener {
    private final ContactListener listener;

    public ContactFetchCallback(ContactListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess(IMSaasUser user) {
        listener.onSuccess(user);
    }

    @Override
    public void onError(Throwable error) {
        listener.onError(error);
    }
}
