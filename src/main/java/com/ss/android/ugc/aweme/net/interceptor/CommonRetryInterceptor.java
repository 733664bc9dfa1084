/*
 * Network interceptor that re-runs a failed call through the chain, up to maxRetries extra times.
 * Each result, or the thrown failure, is wrapped so success and failure are checked the same way.
 * After a failure, the error's resolved status decides whether to try again, and the next request
 * is rebuilt and passed through the transformer.
 */
package com.ss.android.ugc.aweme.net.interceptor;

import X.ExceptionStatusResolver;
import X.ResultFailure;
import app.core.Interceptor;
import app.core.InterceptorChain;
import app.core.RawRequest;
import app.core.RawRequestBuilder;
import X.RequestTransformer;
import app.core.Response;
import X.ResultUtils;
import X.ResultWrapper;

public final class CommonRetryInterceptor implements Interceptor {
    /**
     * Counts retries on this instance. It is not reset in intercept, so it accumulates across
     * every call through the same interceptor.
     */
    public int retryCount;
    public final int maxRetries;
    public final RequestTransformer requestTransformer;

    public CommonRetryInterceptor(int maxRetries) {
        this(maxRetries, new CommonRetryInterceptor$1());
    }

    public CommonRetryInterceptor(int maxRetries, byte b) {
        this(maxRetries, new CommonRetryInterceptor$1());
    }

    public CommonRetryInterceptor(int maxRetries, RequestTransformer requestTransformer) {
        this.maxRetries = maxRetries;
        this.requestTransformer = requestTransformer;
    }

    @Override
    public final Response<?> intercept(InterceptorChain interceptorChain) {
        // A negative maxRetries is clamped to 0, which gives a single attempt. With maxRetries 2
        // and a fresh counter, failures at counts 0 and 1 are retried; the third failure sees 3 >
        // 2 and stops, so there are at most three attempts.
        int max = Math.max(0, this.maxRetries);
        RawRequest request = interceptorChain.request();
        ResultWrapper resultWrapper;
        while (true) {
            Object result;
            try {
                result = interceptorChain.proceed(request);
            } catch (Throwable failure) {
                result = new ResultFailure(failure);
            }
            resultWrapper = new ResultWrapper<>(result);
            if (ResultWrapper.isSuccess(resultWrapper.value)) {
                break;
            }
            int count = this.retryCount;
            if (count + 1 > max) {
                break;
            }
            // The counter rises before the status check, so a failure that is then not retried
            // still uses up one retry.
            this.retryCount = count + 1;
            // The builder is made from the chain's request, not the previous attempt's, so every
            // retry starts from the same base.
            RawRequestBuilder requestBuilder = new RawRequestBuilder(interceptorChain.request());
            Throwable error = ResultWrapper.getError(resultWrapper.value);
            // A placeholder exception is used when the failed result carries no throwable, so
            // status resolution always gets an input.
            if (error == null) {
                error = new IllegalStateException("unreasonable");
            }
            int status = ExceptionStatusResolver.resolve(error, null);
            // Server errors and missing resources are not retried
            if (status >= 500 || status == 404) {
                break;
            }
            request = this.requestTransformer.transform(requestBuilder).build();
        }
        Object value = resultWrapper.value;
        ResultUtils.unwrap(value);
        return (Response) value;
    }
}
