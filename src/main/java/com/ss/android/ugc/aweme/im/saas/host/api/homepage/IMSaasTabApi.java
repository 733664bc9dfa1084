package com.ss.android.ugc.aweme.im.saas.host.api.homepage;

/**
 * The inbox tab the IM SaaS host adds to the home page.
 */
public interface IMSaasTabApi {
}
