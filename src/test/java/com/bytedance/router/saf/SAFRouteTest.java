/*
 * Checks that a route opened by URL reaches its target page in two ways. With a scene supplied as
 * the caller, the target is pushed onto that scene's navigation stack. With only an activity, the
 * target is added to that activity as a fragment. Both tests register the route key in the shared
 * route table before opening. Both also check that values added with withParam arrive at the
 * target.
 */
package com.bytedance.router.saf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bytedance.router.RouteManager;
import com.bytedance.scene.Scene;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import X.HostContainer;
import X.NavigationScene;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SAFRouteTest {
    /**
     * An empty Scene subclass, so the route has a distinct class to create by its name.
     */
    public static class PageScene extends Scene {
    }

    /**
     * A fragment that implements HostContainer, which is the kind of target the second test opens
     * without any scene.
     */
    public static class PageFragment extends Fragment implements HostContainer {
    }

    @Test
    public void aUrlIsPushedAsTheTargetSceneOnTheCallersNavigationScene() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        NavigationScene navigation = new NavigationScene(activity);
        Scene from = new Scene();
        navigation.push(from, null);
        // The key is registered without a query string, yet the URL opened below carries one and
        // must still resolve to this key.
        RouteManager.SingleBuilder.sInstance.addRoute("aweme://saf/scene", PageScene.class.getName());

        // The caller is given as a supplier of the scene pushed above, and the route reaches the
        // navigation stack through that scene.
        new SAFRoute(() -> from, "aweme://saf/scene?from=test").withParam("item_id", "42").open(0, null);

        Scene page = navigation.getCurrentScene();
        assertTrue(page instanceof PageScene);
        // For a scene target, withParam values land in the new scene's transitionKey bundle.
        assertEquals("42", page.transitionKey.getString("item_id"));
        // The pushed scene's context is the activity that hosts the navigation scene.
        assertSame(activity, page.getSceneContext());
    }

    @Test
    public void withoutACurrentSceneTheTargetIsLaunchedAsAHostContainerPage() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        RouteManager.SingleBuilder.sInstance.addRoute("aweme://saf/host", PageFragment.class.getName());

        new SAFRoute(activity, "aweme://saf/host").withParam("item_id", "7").open(0, null);
        // The fragment shows up in the fragment manager only after the main looper has been idled.
        ShadowLooper.idleMainLooper();

        Fragment page = activity.getSupportFragmentManager().getFragments().get(0);
        assertTrue(page instanceof PageFragment);
        // For a fragment target, the parameters arrive as its arguments bundle.
        assertEquals("7", page.requireArguments().getString("item_id"));
    }
}
