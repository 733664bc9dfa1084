/*
 * Declares the age-gate contract: the stored age range and birthday, the age values as a string
 * map, device-register blocking, and the gate's activity class.
 */
package com.ss.android.ugc.aweme.compliance.api.services.agegate;

import X.AgeGateCallback;

import java.util.Map;

public interface IAgeGateService {
    AgeGateCallback getAgeRange();

    void clear();

    Class<?> getAgeGateActivityClass();

    boolean isDeviceRegisterBlocked();

    Map<String, String> getAgeParams();

    boolean hasAgeInfo();

    String getBirthday();

    void setAgeRange(AgeGateCallback range);

    void setBirthday(String bday);

    void dismiss();
}
