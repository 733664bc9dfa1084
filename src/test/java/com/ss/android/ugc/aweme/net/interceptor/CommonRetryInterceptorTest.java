package com.ss.android.ugc.aweme.net.interceptor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import app.core.HttpStatusException;
import app.core.Interceptor;
import app.core.InterceptorChain;
import app.core.Request2;
import app.core.RequestBuilder4;
import app.core.Response;
import app.core.ResponseBuilder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class CommonRetryInterceptorTest {
    final List<String> attempts = new ArrayList<>();

    /** The retry interceptor, then a server step that fails with the given errors in turn, then answers. */
    private Response<?> call(CommonRetryInterceptor retry, Throwable... failures) {
        Interceptor server = chain -> {
            attempts.add(chain.request.url);
            if (attempts.size() <= failures.length) {
                throw CommonRetryInterceptorTest.<RuntimeException>sneakyThrow(failures[attempts.size() - 1]);
            }
            ResponseBuilder builder = new ResponseBuilder();
            builder.code = 200;
            return new Response<>(builder);
        };
        RequestBuilder4 builder = new RequestBuilder4();
        builder.url = "http://localhost/aweme/v1/feed/";
        Request2 request = builder.build();
        return new InterceptorChain(0, Arrays.asList(retry, server), request, null).proceed(request);
    }

    @SuppressWarnings("unchecked")
    private static <E extends Throwable> E sneakyThrow(Throwable e) throws E {
        throw (E) e;
    }

    @Test
    public void networkFailuresAreRetriedUpToTheBudgetOfTheInstance() {
        CommonRetryInterceptor retry = new CommonRetryInterceptor(2);
        assertEquals(200, call(retry, new IOException("reset"), new IOException("timeout")).code);
        assertEquals(3, attempts.size());

        // The budget is spent: the next failure reaches the caller at once.
        attempts.clear();
        IOException refused = new IOException("refused");
        try {
            call(retry, refused);
            fail();
        } catch (Exception e) {
            assertSame(refused, e);
        }
        assertEquals(1, attempts.size());
    }

    @Test
    public void notFoundAndServerErrorsAreNotRetried() {
        for (int status : new int[]{404, 503}) {
            attempts.clear();
            try {
                call(new CommonRetryInterceptor(2), new HttpStatusException(status, "status " + status));
                fail();
            } catch (Exception e) {
                assertEquals(status, ((HttpStatusException) e).statusCode);
            }
            assertEquals(1, attempts.size());
        }
    }
}
