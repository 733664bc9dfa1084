// Stand-in for the effect platform SDK's panel model; the templates build it with an icon URL model and a tag list, and read nothing back.
package com.ss.ugc.effectplatform.model;

import java.io.Serializable;
import java.util.List;

public class EffectPanelModel implements Serializable {
    public UrlModel icon;
    public List<String> tags;

    // The first, second, fifth and sixth arguments are SDK fields no caller here reads (all callers pass null).
    public EffectPanelModel(Object arg0, Object arg1, UrlModel icon, List<String> tags, Object arg4, Object arg5) {
        this.icon = icon;
        this.tags = tags;
    }
}
