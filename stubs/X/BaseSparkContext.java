// Stand-in for ByteDance Spark's base page context (the Spark container is not in this build): a Spark page's ids,
// resource and preload facts, schema, session and runtime extras, and the props its monitors read.
package X;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public class BaseSparkContext {
    /** The props monitors read, by name. */
    public static final class Props {
        public final Map<String, Object> values = Collections.synchronizedMap(new LinkedHashMap<>());

        public void setProperty(String key, Object value) {
            values.put(key, value);
        }
    }

    /** The kind of Spark UI the page is shown in. */
    public static final class UiType {
        public final String key;

        public UiType(String key) {
            this.key = key;
        }
    }

    /** The gecko channel and bundle the page's main document came from. */
    public static final class GeckoInfo {
        public final String channel;
        public final String bundle;

        public GeckoInfo(String channel, String bundle) {
            this.channel = channel;
            this.bundle = bundle;
        }
    }

    public final Props props = new Props();
    public final Map<String, Object> extraInfo = new LinkedHashMap<>();
    public String bid;
    public String vaid;
    public String bidFrom;
    public String resourcePath;
    /** Preload and engine facts, reported as the container set them (nothing here reads them). */
    public Object resourcePreloadTriggered;
    public UiType uiType;
    public Object coldStartEngine;
    public GeckoInfo mainDocumentGeckoInfo;
    public Object usePreload;
    public Object autoReleaseResourceGroup;
    public String schema;
    public String sessionId;
    public String containerId;
    public String bizTag;
    public String url;

    /** The page's url. */
    public String getUrl() {
        return url;
    }
}
