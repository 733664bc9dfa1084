/*
 * Checks client experiments end to end. ExperimentInitTask runs with a consumer that collects
 * published vid strings. ExperimentRuntime.keyOrder is replaced by a lambda that fixes the bucket,
 * and then a ClientExpManager getter is called. A bucket outside the base share publishes that
 * experiment's vid on the experiment executor and stores the bucket in ExperimentPrefs. A bucket
 * inside the base share returns the caller's default and publishes nothing.
 */
package app.core;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.bytedance.ies.abmock.ClientExpManager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ExperimentManagerTest {
    @Test
    public void aClientExperimentServesTheVariantOfItsBucketAndExposesItsVid() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        List<String> published = new ArrayList<>();
        new ExperimentInitTask(app, "http://localhost/", null, published::add, url -> null, (key, type) -> null).run();
        ExperimentManager.initStarted = true;
        // buckets 0-799 are the base share of aab_key_strategy_opt_reverse (two 0.1 variants)
        ExperimentRuntime.keyOrder = (name, key) -> 950;
        assertEquals(0, ClientExpManager.aab_key_strategy_opt_reverse());
        // Waiting on an empty task submitted after the getter gives the work the getter queued a
        // chance to run before published is read.
        ExperimentExecutors.submit(() -> { }).get(5, TimeUnit.SECONDS);
        assertEquals("76436673", published.get(published.size() - 1));
        // The stored number is the bucket the lambda returned, kept under the experiment's class
        // name.
        assertEquals(950, ExperimentPrefs.getClientExperimentInts(app).get("com.ss.android.ugc.aweme.mini_aab_core.ab.AABKeyStrategyOptReverse"));

        // a bucket in the base share gets no variant and exposes nothing: the caller's default
        ExperimentRuntime.keyOrder = (name, key) -> 100;
        // The count is taken first, so only what this second getter call adds is compared.
        int before = published.size();
        assertEquals(0, ClientExpManager.row_delay_experiment());
        ExperimentExecutors.submit(() -> { }).get(5, TimeUnit.SECONDS);
        assertEquals(before, published.size());
    }
}
