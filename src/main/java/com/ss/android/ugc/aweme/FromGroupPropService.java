/*
 * Contract for reading a prop id and name and for setting prop values, either one key and value at
 * a time or three strings in one call; PROPS exposes the PropConstants instance.
 */
package com.ss.android.ugc.aweme;

import X.PropConstants;

public interface FromGroupPropService {
    public static final PropConstants PROPS = PropConstants.INSTANCE;

    String getPropId();

    String getPropName();

    void setPropAll(String first, String second, String third);

    void setPropValue(String key, String value);
}
