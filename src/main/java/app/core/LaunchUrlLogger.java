/*
 * Enriches an incoming deep-link URI with attribution fields from a DeeplinkTarget and records it
 * as a launch_log JSON event. logLaunch first fills a missing paramsUrl and launchMethod on the
 * target, changing that object for later readers. It then builds a new URI carrying the target's
 * fields, copies every query parameter into a map, and adds derived ug_launch_method, scheme,
 * authority and path entries. Only the event-building part is inside the try. The target's string
 * fields are read with length() before that, so they must not be null.
 */
package app.core;

import android.net.Uri;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import kotlin.text.StringsKt;

import org.json.JSONObject;

public final class LaunchUrlLogger {
   
   public static void logLaunch(final Uri uri, final DeeplinkTarget deeplinkTarget) {
      final Uri.Builder uriBuilder = uri.buildUpon();
      
      // buildUpon works on a copy, so the caller's uri is unchanged. appendQueryParameter always
      // adds an entry, even when ugdp_id already exists.
      uriBuilder.appendQueryParameter("ugdp_id", DeepLinkStats.ugdpId);
      
      final Uri newUri = uriBuilder.build();
      
      final String paramsUrlParam;
      // paramsUrl is filled only when the URI has no non-empty params_url and the target's
      // paramsUrl is empty. It then receives the full URI string, including the ugdp_id just
      // added.
      if ((((paramsUrlParam = newUri.getQueryParameter("params_url")) == null) || paramsUrlParam.length() == 0) && deeplinkTarget
            .paramsUrl.length() == 0)
         deeplinkTarget.paramsUrl = newUri.toString();
      
      
      String launchMethod;

      // The launch method is chosen in priority order: the target's launchMethod, then the
      // gd_label parameter, then launch_method, then "link_direct". Example: an empty target value
      // with ?gd_label=push gives "push".
      launchMethod = deeplinkTarget.launchMethod;

      final boolean lengthIsZero =
            launchMethod.length() == 0;

      if (lengthIsZero)
         if ((launchMethod = newUri.getQueryParameter("gd_label")) == null)
            launchMethod = "";

      if (launchMethod.length() == 0)
         if ((launchMethod = newUri.getQueryParameter("launch_method")) == null)
            launchMethod   = "";

      if (launchMethod.length() == 0)
         launchMethod = "link_direct";
      
      // The builder below reads deeplinkTarget.launchMethod rather than the local variable.
      deeplinkTarget.setLaunchMethod(launchMethod);
      
      // These five are appended even when empty. Because getQueryParameter returns the first value
      // for a key, a launch_method already in the URI wins over this appended one in the logged
      // map.
      final Uri.Builder finalUriBuilder = newUri.buildUpon().appendQueryParameter("launch_method",
            deeplinkTarget.launchMethod).appendQueryParameter("page_source",
            deeplinkTarget.pageSource).appendQueryParameter("enter_to",
            deeplinkTarget.enterTo).appendQueryParameter("platform",
            deeplinkTarget.platform).appendQueryParameter("from_user_id",
            deeplinkTarget.fromUserId);
      
      // The remaining optional fields are appended only when they are non-empty.
      if (deeplinkTarget.linkId.length() > 0) {
         finalUriBuilder.appendQueryParameter("link_id",
               deeplinkTarget.linkId);
      }

      if (deeplinkTarget.referrerUrl.length() > 0) {
         finalUriBuilder.appendQueryParameter("referrer_url",
               deeplinkTarget.referrerUrl);
      }

      if (deeplinkTarget.paramsUrl.length() > 0) {
         finalUriBuilder.appendQueryParameter("params_url",
               deeplinkTarget.paramsUrl);
      }

      if (deeplinkTarget.toUserId.length() > 0) {
         finalUriBuilder.appendQueryParameter("to_user_id",
               deeplinkTarget.toUserId);
      }

      if (deeplinkTarget.localPushType.length() > 0) {
         finalUriBuilder.appendQueryParameter("local_push_type",
               deeplinkTarget.localPushType);
      }

      if (deeplinkTarget.ugLaunchUrl.length() > 0) {
         finalUriBuilder.appendQueryParameter("ug_launch_url",
               deeplinkTarget.ugLaunchUrl);
      }
      
      // getBooleanQueryParameter reads the first needlaunchlog entry. If the incoming URI already
      // carried needlaunchlog=false or 0, the check below fails and nothing is logged.
      finalUriBuilder.appendQueryParameter("needlaunchlog",
            "true");
      
      final Uri finalUri = finalUriBuilder.build();
      
      try {
         if (finalUri.getBooleanQueryParameter("needlaunchlog", false)) {
            // Insertion order is kept, and the names come from a set, so each parameter name
            // appears once with its first decoded value.
            final Map map = new LinkedHashMap();
            final Set<String> queryParameterNames = finalUri.getQueryParameterNames();
            
            if (queryParameterNames != null)
            {
               final Iterator<String> iterator = queryParameterNames.iterator();
               while (iterator.hasNext()) {
                  final String key = iterator.next();
                  final String queryParameter;
                  if ((queryParameter = finalUri.getQueryParameter(key)) != null) {
                     map.put(key, queryParameter);
                  }
               }
            }
            
            final String mediaSource = finalUri.getQueryParameter("media_source");
            String pid = finalUri.getQueryParameter("pid");
            
            
            final boolean isMediaSourceNullOrEmpty =
                  mediaSource == null || mediaSource.length() == 0;
            
            // ug_launch_method comes from media_source when it is non-empty and
            // StringsKt.equals(mediaSource, "none", true) is false. Otherwise it comes from a non-empty
            // pid, else "link_direct". This overwrites any query parameter of the same name.
            if (!isMediaSourceNullOrEmpty
                  && !StringsKt.equals(mediaSource, "none", true)) {
               map.put("ug_launch_method", mediaSource);
            }
            else if (pid != null
                  && pid.length() != 0) {
               map.put("ug_launch_method", pid);
            }
            else {
               map.put("ug_launch_method", "link_direct");
            }
            
            final String scheme;
            // Scheme, authority and path are added only when the URI has them.
            if ((scheme = finalUri.getScheme()) != null) {
               map.put("launchlog_protocol", scheme);
            }
            
            final String authority;
            if ((authority = finalUri.getAuthority()) != null) {
               map.put("launchlog_authority", authority);
            }
            
            final String path;
            if ((path = finalUri.getPath()) != null) {
               map.put("launchlog_path", path);
            }
            
            // from_mini_app is always "1" and overrides any query parameter with that name.
            map.put("from_mini_app", "1");
            
            
            final Set set = map.entrySet();
            if (set != null) {
               // The entry set and an EntryComparator go to MutableCollectionUtils.sortWith before
               // the map is serialized.
               MutableCollectionUtils.sortWith(set, new EntryComparator(),
                     true);
            }
            
            final String launchMethod2 = (String)map.get("ug_launch_method");
            if (launchMethod2 != null && launchMethod2.length() == 0) {
               map.put("ug_launch_method", "link_direct");
            }
            
            // JSONObject copies the map's string entries, and the result is sent as a launch_log
            // event.
            DownloadEventTracker.logJsonEvent("launch_log", new JSONObject(map));
         }
      }
      catch (Exception exception) {
         // Any exception while building or sending the event is printed and swallowed, so the
         // caller carries on.
         exception.printStackTrace();
      }
   }
   
}
