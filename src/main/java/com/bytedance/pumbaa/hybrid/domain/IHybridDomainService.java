/*
 * Contract for sorting URLs as untrusted or internal against configurable domain lists.
 */
package com.bytedance.pumbaa.hybrid.domain;

import android.net.Uri;

import java.util.List;

public interface IHybridDomainService {
    boolean isUntrustedUri(Uri uri);
    boolean isUntrustedUrl(String url);
    void setDomains(List<String> domains);
    void setInnerDomains(List<String> domains);
    boolean isInternalUrl(String url);
}
