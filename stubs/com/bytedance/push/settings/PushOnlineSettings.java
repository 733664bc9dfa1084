// Stand-in for ByteDance push SDK's online settings interface (read through its settings loader): the
// SDK's setting getters are not called by the app, so none are listed here.
package com.bytedance.push.settings;

public interface PushOnlineSettings {
}
