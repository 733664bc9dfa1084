package com.ss.android.ugc.aweme.account_api;

public interface IMandatoryLoginService {
    boolean isRequired();

    boolean isMandatory(Object scene);

    boolean isMandatoryLogin(Object scene, String extra);
}
