package app.core;

import android.os.BaseBundle;

/**
 * Maps a bundle that only carries a messenger to an empty result.
 **/
public final class MessengerBundleMapper implements SuccessMapper {

    public static final MessengerBundleMapper INSTANCE = new MessengerBundleMapper();


    /**
     * A bundle holding the messenger key becomes a null result; a null bundle also yields null.
     */
    @Override
    public final TaskImpl map(Object obj) {
        BaseBundle bundle = (BaseBundle) obj;
        TaskImpl task;
        if ((bundle != null) && bundle.containsKey("google.messenger"))
            task = TaskResults.forResult(null);
        else
            task = TaskResults.forResult(bundle);
        return task;
    }
}
