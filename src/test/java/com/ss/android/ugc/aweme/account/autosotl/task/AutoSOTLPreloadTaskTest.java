/*
 * Checks that the preload task reads a shared token only when the AUTO_SOTL journey step is
 * enabled, and that it records its outcome in the static PreloadResultHolder. The tests share
 * static state: TokenRegistry, the journey service's enabled steps and the holder. Each test
 * registers its token, and the @After method puts all three back.
 */
package com.ss.android.ugc.aweme.account.autosotl.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import X.JourneyStep;
import X.PreloadResultHolder;
import X.PreloadState;
import X.SharedToken;
import X.TokenRegistry;

import com.bytedance.sdk.account.TokenResult;
import com.ss.android.ugc.aweme.journey.NewUserJourneyService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AutoSOTLPreloadTaskTest {
    private final SharedToken token = new SharedToken("shared");

    @After
    public void reset() {
        // JUnit makes a new instance for each test, so the token removed here is the one this test
        // registered.
        TokenRegistry.tokens.remove(token);
        ((NewUserJourneyService) NewUserJourneyService.getInstance()).enabledSteps.remove(JourneyStep.AUTO_SOTL);
        PreloadResultHolder.state = PreloadState.NONE;
        PreloadResultHolder.result = null;
    }

    @Test
    public void withoutTheJourneyStepNothingIsRead() {
        TokenRegistry.register(token);
        new AutoSOTLPreloadTask().run(RuntimeEnvironment.getApplication());
        // The state staying NONE shows that the task did no read while the step was off.
        assertEquals(PreloadState.NONE, PreloadResultHolder.state);
    }

    @Test
    public void aNoTokenAnswerEndsThePreload() throws InterruptedException {
        TokenRegistry.register(token);
        ((NewUserJourneyService) NewUserJourneyService.getInstance()).enabledSteps.add(JourneyStep.AUTO_SOTL);
        new AutoSOTLPreloadTask().run(RuntimeEnvironment.getApplication());
        // The answer arrives asynchronously, so the test polls up to 100 times at 20 ms, about two
        // seconds, until the state reaches DONE.
        for (int i = 0; i < 100 && PreloadResultHolder.state != PreloadState.DONE; i++) {
            Thread.sleep(20);
        }
        assertEquals(PreloadState.DONE, PreloadResultHolder.state);
        // No app in the test environment shares a token, so the stored result is an Error rather
        // than a token.
        assertTrue(PreloadResultHolder.result instanceof TokenResult.Error);
    }
}
