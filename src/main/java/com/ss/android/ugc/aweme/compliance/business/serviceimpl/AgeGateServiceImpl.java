/*
 * Holds the user's age information for compliance checks and answers questions about it. The
 * birthday and the age range sit in static fields shared by every instance. They are filled by the
 * setters or, before login, fetched from the pre-login service. cachedBirthdayOrRange records
 * which setter ran last, and that decides what getAgeParams sends. isDeviceRegisterBlocked reads a
 * register action and a block expiry from AgeGateCache state, falling back to the key-value store
 * and the compliance settings. clear resets all three fields.
 */
package com.ss.android.ugc.aweme.compliance.business.serviceimpl;

import X.AgeGateAction;
import X.AgeGateCache;
import X.AgeGateCallback;
import X.AgeGateState;
import X.ServiceRegistry;

import com.bytedance.keva.Keva;
import com.ss.android.ugc.aweme.compliance.api.model.AgeGateInfo;
import com.ss.android.ugc.aweme.compliance.api.model.ComplianceSetting;
import com.ss.android.ugc.aweme.compliance.api.services.agegate.IAgeGateService;
import com.ss.android.ugc.aweme.journey.IPreLoginService;
import com.ss.android.ugc.aweme.journey.PreLoginService;
import com.ss.android.ugc.aweme.pns.agegate.ui.view.PNSAgeGateContainerActivity;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public final class AgeGateServiceImpl implements IAgeGateService {
    /**
     * Static, so shared across instances; written by setBirthday, by the pre-login fetch in
     * getBirthday, and reset by clear.
     */
    public static String birthday;
    public static AgeGateCallback ageRangeCache;

    // Last value set: either a birthday string or an age range
    public Object cachedBirthdayOrRange;

    public static IAgeGateService getInstance() {
        Object service = ServiceRegistry.getService(IAgeGateService.class, false);
        if (service != null) {
            return (IAgeGateService) service;
        }
        if (ServiceRegistry.ageGateService == null) {
            synchronized (IAgeGateService.class) {
                if (ServiceRegistry.ageGateService == null) {
                    ServiceRegistry.ageGateService = new AgeGateServiceImpl();
                }
            }
        }
        return ServiceRegistry.ageGateService;
    }

    @Override
    public final AgeGateCallback getAgeRange() {
        IPreLoginService preLoginService = PreLoginService.getInstance();

        if (preLoginService.isPreLogin()) {
            AgeGateCallback ageRange = ageRangeCache;
            if (ageRange == null) {
                ageRange = preLoginService.getAgeRange();
                ageRangeCache = ageRange;
            }
        }

        return ageRangeCache;
    }

    @Override
    public final void clear() {
        ageRangeCache = null;
        birthday = null;
        cachedBirthdayOrRange = null;
    }

    @Override
    public final Class<?> getAgeGateActivityClass() {
        return PNSAgeGateContainerActivity.class;
    }

    /**
     * The action comes from in-memory state first, then from the stored int. The default for the
     * stored int comes from the compliance settings, or PASS when there are none.
     */
    @Override
    public final boolean isDeviceRegisterBlocked() {
        AgeGateState state = AgeGateCache.state;
        Integer actionOpt = state.registerAgeGateAction;
        int action;
        if (actionOpt == null) {
            Keva keva = state.keva;
            ComplianceSetting setting = state.getComplianceSetting();
            int defaultAction;
            if (setting != null && setting.ageGateInfo != null) {
                defaultAction = setting.ageGateInfo.registerAgeGateAction;
            } else {
                defaultAction = AgeGateAction.PASS.value;
            }
            action = keva.getInt("register_age_gate_action", defaultAction);
        } else {
            action = actionOpt;
        }

        // Codes missing from the map fall back to PASS, which never blocks.
        AgeGateAction actionEnum = (AgeGateAction) AgeGateAction.MAP.get(action);
        if (actionEnum == null) actionEnum = AgeGateAction.PASS;

        boolean blocked = false;
        if (actionEnum == AgeGateAction.US_FTC) {
            Long expireTimeOpt = state.blockExpireTime;
            // Expiry is compared in seconds: with expireTime 1000, a clock of 1000999 ms gives
            // 1000 <= 1000 and is still blocked, while 1001000 ms gives 1001 and is not; a stored
            // 0 means no block.
            long expireTime = expireTimeOpt != null ? expireTimeOpt.longValue() : state.keva.getLong("age_gate_block_device_register_expire_time", 0L);
            long nowTime = System.currentTimeMillis();
            // Blocked until the stored expire time (in seconds) has passed
            blocked = expireTime > 0 && nowTime / 1000 <= expireTime;
        }

        return blocked;
    }

    /**
     * If a range was set last, only bounds are sent. If a birthday was set last, only the birthday
     * is sent. Otherwise both come from getBirthday and getAgeRange, which may fetch from the
     * pre-login service.
     */
    @Override
    public final Map<String, String> getAgeParams() {
        HashMap<String, String> map = new LinkedHashMap<>();
        Object cached = cachedBirthdayOrRange;

        if (cached instanceof AgeGateCallback) {
            AgeGateCallback range = (AgeGateCallback) cached;
            Integer lower = range.lowerBound;
            if (lower != null) {
                map.put("lower_bound", String.valueOf(lower.intValue()));
            }
            Integer upper = range.upperBound;
            if (upper != null) {
                map.put("upper_bound", String.valueOf(upper.intValue()));
            }
        } else {
            if (cached instanceof String) {
                map.put("birthday", (String) cached);
                // Returns early so no bounds are added next to an explicitly set birthday.
                return map;
            }
            String birthday = getBirthday();
            if (birthday != null) {
                map.put("birthday", birthday);
            }
            AgeGateCallback rangeFromService = getAgeRange();
            if (rangeFromService != null) {
                Integer lowerX = rangeFromService.lowerBound;
                if (lowerX != null) {
                    map.put("lower_bound", String.valueOf(lowerX.intValue()));
                }
                Integer upperX = rangeFromService.upperBound;
                if (upperX != null) {
                    map.put("upper_bound", String.valueOf(upperX.intValue()));
                }
            }
        }

        return map;
    }

    @Override
    public final boolean hasAgeInfo() {
        // An empty birthday counts as missing. The range check reads ageRangeCache directly, so
        // unlike getAgeRange it never fetches a range before login.
        String bday = getBirthday();
        boolean hasBirthday;
        if (bday == null || bday.length() == 0) {
            hasBirthday = ageRangeCache != null;
        } else {
            hasBirthday = true;
        }
        return hasBirthday;
    }

    @Override
    public final String getBirthday() {
        IPreLoginService preLoginService = PreLoginService.getInstance();

        if (preLoginService.isPreLogin()) {
            String storedBirthday = birthday;
            // An empty stored birthday counts as missing, so before login it is fetched again on
            // each call until a non-empty value arrives.
            boolean needRefresh = (storedBirthday == null || storedBirthday.length() == 0);
            if (needRefresh) {
                storedBirthday = preLoginService.getBirthday();
                birthday = storedBirthday;
            }
        }

        return birthday;
    }

    @Override
    public final void setAgeRange(AgeGateCallback range) {
        ageRangeCache = range;
        // Also marks the range as the last value set, so getAgeParams sends bounds only.
        cachedBirthdayOrRange = range;
    }

    @Override
    public final void setBirthday(String bday) {
        birthday = bday;
        // Also marks the birthday as the last value set, so getAgeParams sends the birthday only.
        cachedBirthdayOrRange = bday;
    }

    @Override
    public final void dismiss() {
        // Does nothing when no age gate container activity is active.
        PNSAgeGateContainerActivity activity = PNSAgeGateContainerActivity.activeInstance;
        if (activity != null) {
            activity.finish();
        }
    }
}
