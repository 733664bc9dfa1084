/*
 * A URL hook that reports itself as disabled and, when asked to process, returns the request's
 * first URL with itself as the source, or null when the request has no URLs.
 */
package app.core;

public final class DefaultVideoUrlHook implements UrlHook {
    @Override
    public final String getName() {
        return "DefaultVideoUrlHook";
    }

    @Override
    public final boolean isEnabled() {
        return false;
    }


    @Override
    public final UrlHookResult processUrl(UrlHookInput urlHookInput) {
        String[] strArr = urlHookInput.request.urls;
        if (strArr.length == 0) {
            return null;
        }
        String url = strArr[0];
        return new UrlHookResult(url, this);

    }

    @Override
    public final void isValid() {
    }
}
