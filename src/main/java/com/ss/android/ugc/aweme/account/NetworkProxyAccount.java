/*
 * Sends account HTTP requests through a lazily built API object and turns each reply into an
 * AccountResult of final URL, status, headers and body. requestSync merges the shared common
 * parameters into the URL query and blocks on the call. requestSuspend is a coroutine state
 * machine that sends the common parameters merged with the caller's map and yields only the body.
 * On a NetworkException both methods return a result with status -1 and the error message instead
 * of throwing.
 */
package com.ss.android.ugc.aweme.account;

import kotlin.collections.CollectionsKt;

import X.AbSettings;
import X.AccountResult;
import X.AppContextHolder;
import X.CollectionUtils;
import X.CommonParams;
import X.Continuation;
import X.CoroutineSingletons;
import X.EmptyList;
import X.HeaderPair;
import X.HttpHeader;
import X.HttpResponse;
import kotlin.LazyKt;
import kotlin.Lazy;
import X.ListUtils2;
import X.NetworkException;
import X.NetworkResult;
import X.RequestSuspendContinuation;
import X.ResultUtil;

import android.net.Uri;
import android.text.TextUtils;

import com.ss.android.ugc.aweme.login.init.AccountNetworkImpl;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class NetworkProxyAccount {

    public static final NetworkProxyAccount INSTANCE = new NetworkProxyAccount();
    /**
     * Built once at class initialization from the configured host.
     */
    public static final String BASE_URL = (new StringBuilder("https://")).append(AppContextHolder.appConfig.host).toString();

    /**
     * Neither value is created until the first getValue call, and both methods share them.
     */
    public static final Lazy accountApi = LazyKt.lazy(AbSettings.get$arr$(62));
    public static final Lazy commonParams = LazyKt.lazy(AbSettings.get$arr$(63));

    public final AccountResult requestSync(String s, List list) {
        try {
            Map<String, String> map = ((CommonParams)commonParams.getValue()).getParams();
            // With no common parameters the URL is sent unchanged.
            if (map != null && !map.isEmpty()) {
                Uri uri = Uri.parse(s);
                // clearQuery drops every original parameter first, so the common ones take
                // precedence. Entries with an empty key or value are skipped.
                Uri.Builder builder = uri.buildUpon().clearQuery();
                for (Map.Entry<String, String> entry : map.entrySet()) {
                    if (!TextUtils.isEmpty(entry.getKey()) && !TextUtils.isEmpty(entry.getValue())) {
                        builder.appendQueryParameter(entry.getKey(), entry.getValue());
                    }
                }
                Uri uri1 = builder.build();
                // keep the original query parameters that the common params did not set
                Iterator iterator = uri.getQueryParameterNames().iterator();
                do {
                    if (!iterator.hasNext()) {
                        break;
                    }
                    String s1 = (String)iterator.next();
                    // For example, take "a?x=1&y=2" with common {x=9}. Here uri1 already has x=9,
                    // so the original x=1 is dropped and y=2 is appended, giving "a?x=9&y=2".
                    if (TextUtils.isEmpty(uri1.getQueryParameter(s1))) {
                        builder.appendQueryParameter(s1, uri.getQueryParameter(s1));
                    }
                } while (true);
                s = builder.build().toString();
            }
            NetworkResult result = ((AccountNetworkImpl.IAccountNetworkApi)accountApi.getValue()).getResponse(s, Integer.MAX_VALUE).execute();
            List<HttpHeader> headers = result.response.headers;
            List headerPairs;
            // A null or empty header list becomes the shared empty list rather than a new one.
            if (headers != null && headers.size() > 0) {
                List copied = ListUtils2.copyList(headers);
                ArrayList arraylist = new ArrayList(CollectionsKt.collectionSizeOrDefault(copied, 10));
                for (Object item : copied) {
                    HttpHeader httpheader = (HttpHeader)item;
                    arraylist.add(new HeaderPair(httpheader.name, httpheader.value));
                }
                headerPairs = new ArrayList(arraylist);
            } else {
                headerPairs = EmptyList.INSTANCE;
            }
            HttpResponse response = result.response;
            String url = response != null ? response.url : null;
            return new AccountResult(url, response.statusCode, headerPairs, (String)result.body);
        } catch (NetworkException e) {
            // s may already be the rewritten URL, since it is reassigned before the request. The
            // caller's list stands in for the headers.
            return new AccountResult(s, -1, list, e.getErrorMessage());
        }
    }

    public final Object requestSuspend(int i, String s, Map<String, String> map, Continuation<? super String> continuation) {
        RequestSuspendContinuation requestContinuation;
        // reuse the caller's continuation when it was created by this method
        reuse: {
            if (continuation instanceof RequestSuspendContinuation) {
                requestContinuation = (RequestSuspendContinuation)continuation;
                int label = requestContinuation.label;
                // A set sign bit in label marks a continuation that is re-entering this method.
                // Clearing the bit leaves the plain state number. Any other continuation gets
                // wrapped in a new one.
                if ((label & 0x80000000) != 0) {
                    requestContinuation.label = label - Integer.MIN_VALUE;
                    break reuse;
                }
            }
            requestContinuation = new RequestSuspendContinuation(this, continuation);
        }
        Object result = requestContinuation.result;
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        int state = requestContinuation.label;
        // State 1 is the resumption after a suspension. Any other nonzero state is invalid and
        // throws.
        if (state != 0) {
            if (state != 1) {
                throw new IllegalStateException("");
            }
            ResultUtil.throwOnFailure(result);
        } else {
            ResultUtil.throwOnFailure(result);
            ArrayList<HeaderPair> extraHeaders = new ArrayList<>();
            // The label is set before the call, so a resumption lands in the state-1 branch.
            requestContinuation.label = 1;
            try {
                Map<String, String> params = ((CommonParams)commonParams.getValue()).getParams();
                // putAll lets the caller's entries override common parameters that share a key.
                params.putAll(map);
                ArrayList requestHeaders;
                if (!extraHeaders.isEmpty()) {
                    ArrayList converted = new ArrayList(CollectionsKt.collectionSizeOrDefault(extraHeaders, 10));
                    for (HeaderPair headerpair : extraHeaders) {
                        converted.add(new HttpHeader(headerpair.name, headerpair.value));
                    }
                    requestHeaders = new ArrayList(converted);
                } else {
                    requestHeaders = new ArrayList();
                }
                NetworkResult networkResult = ((AccountNetworkImpl.IAccountNetworkApi)accountApi.getValue()).getResponse(s, params, i, requestHeaders).execute();
                List<HttpHeader> headers = networkResult.response.headers;
                if (headers == null || headers.size() <= 0) {
                    headers = null;
                }
                List headerPairs;
                if (headers != null) {
                    List copied = ListUtils2.copyList(headers);
                    ArrayList arraylist = new ArrayList(CollectionsKt.collectionSizeOrDefault(copied, 10));
                    for (Object item : copied) {
                        HttpHeader httpheader = (HttpHeader)item;
                        arraylist.add(new HeaderPair(httpheader.name, httpheader.value));
                    }
                    headerPairs = new ArrayList(arraylist);
                } else {
                    headerPairs = EmptyList.INSTANCE;
                }
                HttpResponse response = networkResult.response;
                String url = response != null ? response.url : null;
                result = new AccountResult(url, response.statusCode, headerPairs, (String)networkResult.body);
            } catch (NetworkException e) {
                // On failure the URL stays the one the caller passed, and the status is -1.
                result = new AccountResult(s, -1, extraHeaders, e.getErrorMessage());
            }
            if (result == suspended) {
                return suspended;
            }
        }
        // Only the body is returned. On failure that is the error message, so callers cannot tell
        // it apart from a normal body by type.
        return ((AccountResult)result).body;
    }
}
