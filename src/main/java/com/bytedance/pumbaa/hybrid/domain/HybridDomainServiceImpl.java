/*
 * Sorts URLs using two host lists held in mutable fields: domains, for flagging untrusted URIs,
 * and innerDomains, for recognising internal URLs. Internal URLs also include localhost and
 * literal IPv4 or IPv6 hosts. Both lists start empty and are replaced whole by the setters, and
 * all list matching goes through DomainMatcher.
 */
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
        // A null URI gives false; any other URI counts as untrusted exactly when DomainMatcher
        // finds no match for it in domains.
        return uri != null && !DomainMatcher.matches(uri, this.domains);
    }

    @Override
    public final boolean isUntrustedUrl(String url) {
        // A null or empty string gives false; otherwise the string is parsed into a Uri and the
        // result is the negated DomainMatcher check, as in isUntrustedUri.
        return (url == null || url.length() == 0) ? false : true && !DomainMatcher.matches(Uri.parse(url), this.domains);
    }

    @Override
    public final void setDomains(List<String> domains) {
        this.domains = domains;
    }

    @Override
    public final void setInnerDomains(List<String> innerDomains) {
        this.innerDomains = innerDomains;
    }

    @Override
    public final boolean isInternalUrl(String url) {
        boolean notEmpty = false;
        if (url == null) {
            return false;
        }
        if (url.length() != 0) {
            notEmpty = true;
        }
        if (!notEmpty) {
            return false;
        }
        if (!DomainMatcher.matches(Uri.parse(url), this.innerDomains)) {
            // Hosts outside the inner domains still count as internal when they are localhost or a literal IP.
            String host = Uri.parse(url).getHost();
            if (host == null || !host.equalsIgnoreCase("localhost") && !new Regex("^(\\d{1,3}\\.){3}\\d{1,3}$").matches(host) && !new Regex("^(\\[)?([0-9a-fA-F]{0,4}:){2,7}([0-9a-fA-F]{0,4})(\\])?$").matches(host)) {
                return false;
            }
        }
        return true;
    }
}
