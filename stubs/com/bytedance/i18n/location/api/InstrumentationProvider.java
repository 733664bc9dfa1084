// Stand-in for the ByteDance i18n location SDK's platform-instrumentation hook (looked up as a service; no implementation ships here).
package com.bytedance.i18n.location.api;

public interface InstrumentationProvider {
    void init();
}
