// Stand-in for ByteDance PIA's config service: takes the engine configuration.
package X;

import java.util.Map;

public interface PiaConfigService {
    void configure(Map<String, Object> config);
}
