/*
 * Checks the downgrade variant of InnerFeedPlaylistAppDiffProtocol: each hook runs as soon as it
 * is registered, in registration order, and reset() in between neither drops earlier runs nor
 * stops later ones.
 */
package com.ss.android.ugc.aweme.minidrama.common.component.innerfeed.playlist.appdiff;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class InnerFeedPlaylistAppDiffProtocolTest {
    @Test
    public void downgradeRunsEveryHookAtOnceInCallOrder() {
        List<String> ran = new ArrayList<>();
        InnerFeedPlaylistAppDiffProtocol protocol = new InnerFeedPlaylistAppDiffProtocol.DowngradeInstance();
        protocol.onAppDiffStart(() -> ran.add("start"));
        protocol.onAppDiffReady(() -> ran.add("ready"));
        protocol.reset();
        protocol.onAppDiffEnd(() -> ran.add("end"));
        // Three entries in call order show that no hook waited for an earlier stage to fire first.
        assertEquals(List.of("start", "ready", "end"), ran);
    }
}
