/*
 * Background task that copies cookies between hosts in the process's default
 * java.net.CookieHandler. CookieHelper.getDomains expands both hosts into domain lists. Secondary
 * domains are split by CommonUtils.matchesDomain against the primary list. The Cookie header is
 * read from the first candidate domain that returns a non-empty map and split into name=value
 * parts. Each part is then written back to every unmatched domain as a Set-Cookie entry carrying
 * that domain.
 */
package app.core;

import java.net.CookieHandler;
import java.net.URI;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class CookieDomainCopyTask extends ExecutorTask {
  public final CookieHelper cookieHelper;
  public final String primaryHost;
  public final String secondaryHost;

  public CookieDomainCopyTask(CookieHelper cookieHelper, String primaryHost, String secondaryHost) {
    super(null);
    this.cookieHelper = cookieHelper;
    this.primaryHost = primaryHost;
    this.secondaryHost = secondaryHost;
  }

  @Override
  public final void run() {
    Map<String, List<String>> responseHeaders;
    String primary = primaryHost;
    String secondary = secondaryHost;
    CookieHandler handler = CookieHandler.getDefault();
    // With no default CookieHandler there is nothing to read or write, so the task does nothing.
    if (handler == null) {
      return;
    }
    // Cookies are read and written per domain, so both hosts are expanded into every domain their
    // cookies could live under.
    List primaryDomains = CookieHelper.getDomains(primary);
    List secondaryDomains = CookieHelper.getDomains(secondary);
    ArrayList matched = new ArrayList<>();
    ArrayList unmatched = new ArrayList<>();
    // Matched domains serve as cookie sources, and unmatched domains receive the copies.
    for (String domain : (ArrayList<String>) secondaryDomains) {
      if (CommonUtils.matchesDomain(domain, primaryDomains)) {
        matched.add(domain);
      } else {
        unmatched.add(domain);
      }
    }
    // Nothing to copy when every secondary domain matches the primary.
    if (unmatched.isEmpty()) {
      return;
    }
    // Read cookies from the first candidate domain that has any, then copy them to the
    // domains that did not match.
    ArrayList candidates = matched.isEmpty() ? unmatched : matched;
    // It starts as an empty map, so if no candidate produces anything the isEmpty check below ends
    // the task.
    responseHeaders = new HashMap<>();
    Iterator iterator = candidates.iterator();
    // A failure for a domain, including a null result that throws on size(), is ignored and the
    // next candidate is tried. The loop stops at the first non-empty map.
    while (true) {
      if (!iterator.hasNext()) {
        // Null here means the last lookup left a null result. An empty map instead falls through
        // to the isEmpty check and stops there.
        if (responseHeaders == null) {
          return;
        }
        break;
      }
      String domain = (String) iterator.next();
      try {
        String url = "https://" + domain + "/";
        responseHeaders = handler.get(new URI(url), null);
        if (responseHeaders.size() <= 0) {
          continue;
        }
        break;
      } catch (Throwable e) {

      }
    }
    // An empty map means no candidate had cookies, so nothing is written.
    if (!responseHeaders.isEmpty()) {
      // Map keys are case-sensitive, so both spellings of the header are tried.
      List<String> cookieValues = responseHeaders.get("Cookie");
      if (cookieValues == null || cookieValues.isEmpty()) {
        cookieValues = responseHeaders.get("cookie");
        if (cookieValues == null) {
          return;
        }
        if (cookieValues.isEmpty()) {
          return;
        }
      }
      // One map is shared by all target domains, and its only key is Set-Cookie.
      HashMap headers = new LinkedHashMap<>();
      ArrayList cookies = new ArrayList<>();
      Iterator<String> iterator1 = cookieValues.iterator();
      while (iterator1.hasNext()) {
        // A value like "a=1; b=2" yields "a=1" and "b=2". A blank part such as " " passes this
        // check, becomes empty after trim, and is dropped at the Set-Cookie step.
        for (String part : iterator1.next().split(";")) {
          if (!StringUtils.isEmpty(part)) {
            cookies.add(part.trim());
          }
        }
      }
      for (String domain : (ArrayList<String>) unmatched) {
        // With cookies "a=1" and "b=2", target d receives the Set-Cookie list "a=1; Domain=d",
        // "b=2; Domain=d".
        ArrayList setCookies = new ArrayList<>();
        try {
          String url = "https://" + domain + "/";
          URI uri = new URI(url);
          for (String cookie : (ArrayList<String>) cookies) {
            if (!StringUtils.isEmpty(cookie)) {
              // For example, "a=1" becomes "a=1; Domain=" followed by the target domain.
              setCookies.add(cookie + "; Domain=" + domain);
            }
          }
          // The map is reused, so each put replaces the previous domain's Set-Cookie list.
          headers.put("Set-Cookie", setCookies);
          // A bad URI or handler failure skips only this domain.
          handler.put(uri, headers);
        } catch (Throwable e) {

        }
      }
    }
  }
}
