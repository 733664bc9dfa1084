/*
 * Checks the bridge method that reports as an integer "installed" field whether another app is
 * present. It answers 1 when the package is installed or the open_url resolves to an activity, 0
 * when neither holds, and -1 when no context provider is set. The check helper builds a fresh
 * method per call, optionally wires in a provider returning the application context, and captures
 * the success payload; any failure callback fails the test.
 */
package com.ss.android.ugc.aweme.bullet.xbridge;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import org.robolectric.RuntimeEnvironment;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CheckThirdAppInstalledMethodTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private int check(boolean withContext, String pkg, String url) throws Exception {
        CheckThirdAppInstalledMethod method = new CheckThirdAppInstalledMethod();
        if (withContext) {
            // The provider casts the application context to whatever type is asked for, so the
            // method obtains its Context through it.
            method.contextProvider = new X.ContextProvider() {
                @Override
                public <T> T provide(Class<T> type) {
                    return type.cast(context);
                }
            };
        }
        // A one-element array lets the anonymous callback store the payload, because it can only
        // capture effectively final locals; the callback must run before handle returns, or
        // result[0] would still be null.
        JSONObject[] result = new JSONObject[1];
        method.handle(new JSONObject().put("pkg_name", pkg).put("open_url", url), new X.BridgeCallback() {
            public void onSuccess(JSONObject r) { result[0] = r; }
            public void onFailure(int code, String msg) { org.junit.Assert.fail(msg); }
        });
        return result[0].getInt("installed");
    }

    @Test
    public void installedPackageOrResolvableUrlReportsOne() throws Exception {
        PackageInfo info = new PackageInfo();
        info.packageName = "com.example.partner";
        // Registering a PackageInfo with the shadow package manager makes this package look
        // installed.
        shadowOf(context.getPackageManager()).installPackage(info);
        assertEquals(1, check(true, "com.example.partner", ""));

        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse("partner://open"));
        ResolveInfo resolve = new ResolveInfo();
        resolve.activityInfo = new ActivityInfo();
        resolve.activityInfo.packageName = "com.example.other";
        resolve.activityInfo.name = "Open";
        // The resolve info belongs to a different package and the asked package is missing, so
        // this 1 comes from the URL resolving.
        shadowOf(context.getPackageManager()).addResolveInfoForIntent(view, resolve);
        assertEquals(1, check(true, "com.example.missing", "partner://open"));
    }

    @Test
    public void missingPackageWithoutUrlIsZeroAndNoContextIsMinusOne() throws Exception {
        assertEquals(0, check(true, "com.example.missing", ""));
        assertEquals(0, check(true, "com.example.missing", "nothing://here"));
        // Without a provider the answer is -1, even for inputs that would otherwise resolve.
        assertEquals(-1, check(false, "com.example.partner", "partner://open"));
    }
}
