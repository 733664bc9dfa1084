/*
 * Declares the spec-act service contract: lifecycle calls (init, start, stop, release, onResume,
 * onPause, onPageReady), login and logout notices, feed callbacks that take an Aweme, schema and
 * URL handling, dialog display in a container, event tracking, refresh, and the current session ID
 * and schema Uri.
 */
package com.ss.android.ugc.aweme.specact.api;

import X.SpecActDialog;

import android.app.Activity;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ss.android.ugc.aweme.minilite.feed.model.Aweme;

public interface ISpecActService {
   Uri getSchemaUri();

   String getSessionId();

   void init();

   void handleAweme(Activity activity, Aweme aweme);

   void onAwemeSelected(Aweme aweme);

   void handleSchema(Uri uri);

   void showDialog(SpecActDialog dialog);

   void attachDialog(SpecActDialog dialog, ViewGroup container);

   void addToContainer(FrameLayout container);

   void onEvent(String event);

   void onAwemeEvent(String event, Aweme aweme);

   void refresh(boolean force);

   void start();

   void onAwemeDisplayed(Aweme aweme);

   void stop();

   void handleUrl(String url);

   void onResume();

   void track(String event);

   void onPause();

   void onPageReady();

   void onLogout();

   void onLogin();

   void release();
}
