package com.bytedance.pumbaa.hybrid.domain;

import common.DomainMatcher;
import kotlin.collections.CollectionsKt;

import android.net.Uri;

import java.util.List;

import kotlin.text.Regex;

public final class HybridDomainServiceImpl implements IHybridDomainService {
    public List<String> domains = CollectionsKt.emptyList();

    public List<String> innerDomains = CollectionsKt.emptyList();

    @Override
    public final boolean isUntrustedUri(Uri uri) {
        return uri != null && !DomainMatcher.matches(uri, this.domains);
    }

    @Override
    public final boolean isUntrustedUrl(String str) {
        return (str == null || str.length() == 0) ? false : true && !DomainMatcher.matches(Uri.parse(str), this.domains);
    }

    @Override
    public final void setDomains(List<String> list) {
        this.domains = list;
    }

    @Override
    public final void setInnerDomains(List<String> list) {
        this.innerDomains = list;
    }

    @Override
    public final boolean isInternalUrl(String str) {
        boolean z = false;
        if (str == null) {
            return false;
        }
        if (str.length() != 0) {
            z = true;
        }
        if (!z) {
            return false;
        }
        if (!DomainMatcher.matches(Uri.parse(str), this.innerDomains)) {
            // Hosts outside the inner domains still count as internal when they are localhost or a literal IP.
            String host = Uri.parse(str).getHost();
            if (host == null || !host.equalsIgnoreCase("localhost") && !new Regex("^(\\d{1,3}\\.){3}\\d{1,3}$").matches(host) && !new Regex("^(\\[)?([0-9a-fA-F]{0,4}:){2,7}([0-9a-fA-F]{0,4})(\\])?$").matches(host)) {
                return false;
            }
        }
        return true;
    }
}
