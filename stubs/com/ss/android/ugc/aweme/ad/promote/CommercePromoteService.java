package com.ss.android.ugc.aweme.ad.promote;

import com.ss.android.ugc.aweme.ad.feed.promote.ICommercePromoteService;
import com.ss.android.ugc.aweme.feed.model.Ad4adModel;
import com.ss.android.ugc.aweme.minilite.feed.model.Aweme;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Plain stand-in for the paid Promote (ad for ad) service: no ad backend is present, so promote
 * is never available, shown or submitted.
 */
public final class CommercePromoteService implements ICommercePromoteService {
    @Override
    public final void refreshPromote() {
    }

    @Override
    public final Map<String, Object> getPromoteParams(Aweme aweme) {
        return new HashMap<>();
    }

    @Override
    public final void showPromoteDialog(Aweme aweme) {
    }

    @Override
    public final void trackPromoteShow(Aweme aweme) {
    }

    @Override
    public final boolean isPromoteEnabled() {
        return false;
    }

    @Override
    public final JSONObject buildPromoteExtra(Aweme aweme) {
        return new JSONObject();
    }

    @Override
    public final void clearPromoteCache() {
    }

    @Override
    public final Ad4adModel getAd4adModel(Aweme aweme) {
        return null;
    }

    @Override
    public final boolean submitPromote(String first, String second, String third, String fourth, String fifth, boolean flag) {
        return false;
    }

    @Override
    public final boolean isPromoteShowing() {
        return false;
    }

    @Override
    public final boolean canShowPromote(Aweme aweme) {
        return false;
    }

    @Override
    public final boolean isPromoteAvailable(Aweme aweme) {
        return false;
    }

    @Override
    public final boolean isPromoteValid(String first, String second, String third, String fourth, String fifth) {
        return false;
    }

    @Override
    public final HashMap<String, Object> buildPromoteMap(Aweme aweme) {
        return new HashMap<>();
    }
}
