/*
 * Runnable that parses a comma-separated preload record for the holder's EnginePreloader. The
 * third field is a URL-encoded address and the fourth a key. For an https address it takes the
 * host, drops a leading www, and queries the dependency's host settings.
 */
package app.core;

import android.text.TextUtils;

import com.ss.android.ugc.aweme.video.preload.enginepreloader.EnginePreloader;

import java.net.URI;
import java.net.URISyntaxException;
import java.net.URLDecoder;

public final class ParsePreloadUrlTask implements Runnable {

    public final PreloadEngineListener preloaderHolder;
    public final String urlString;

    public ParsePreloadUrlTask(PreloadEngineListener preloaderHolder, String urlString) {
        this.preloaderHolder = preloaderHolder;
        this.urlString = urlString;
    }

    @Override
    public final void run() {
        EnginePreloader enginePreloader = preloaderHolder.preloader;
        String value = this.urlString;
        enginePreloader.getClass();
        if (!TextUtils.isEmpty(value)) {
            enginePreloader.dependency.getHostSettings();
            String[] parts = value.split(",");
            // Needs at least four fields. For example, "a,b,https%3A%2F%2Fwww.x.com,k" gives
            // parts[2] as the encoded URL and parts[3] as k.
            if (!(parts == null || parts.length < 4)) {
                String key = parts[3];
                if (!TextUtils.isEmpty(parts[2]) && !(TextUtils.isEmpty(key))) {
                    // URLDecoder.decode without a charset uses the platform default encoding; it
                    // turns %3A into ':' and '+' into a space.
                    String url = URLDecoder.decode(parts[2]);
                    // Together the two prefix checks pass only addresses that start with https.
                    if (!TextUtils.isEmpty(url) && url.startsWith("http") && url.startsWith("https")) {
                        String host = "";
                        try {
                            host = new URI(url).getHost();
                            if (host != null && host.startsWith("www")) {
                                host = host.substring(4);
                            }
                        } catch (URISyntaxException e) {
                            e.printStackTrace();
                        }
                        // TextUtils.isEmpty treats null as empty, so a URI with no host also stops
                        // here.
                        if (!TextUtils.isEmpty(host)) {
                            enginePreloader.dependency.getHostSettings();
                            enginePreloader.dependency.getHostSettings();
                        }
                    }
                }
            }
        }
    }
}
