/*
 * Immutable value holding a phone country's key, English name, numeric code and display name, with
 * Kotlin-style componentN and copy accessors. equals, hashCode and toString all go through
 * getObjects, so the four fields are compared, hashed and printed in the same fixed order.
 */
package com.ss.android.ugc.aweme.account.login.model;

import X.ArrayUtils;

import java.util.Objects;

public final class PhoneCountryData {
    public final int code;
    public final String displayname;
    public final String en;
    public final String key;

    public PhoneCountryData(String key, String en, int code, String displayname) {
        this.key = key;
        this.en = en;
        this.code = code;
        this.displayname = displayname;
    }

    private Object[] getObjects() {
        // Boxing the int code lets it sit in the same Object array as the three strings.
        return new Object[]{this.key, this.en, Integer.valueOf(this.code), this.displayname};
    }

    public final String component1() {
        return this.key;
    }

    public final String component2() {
        return this.en;
    }

    public final int component3() {
        return this.code;
    }

    public final String component4() {
        return this.displayname;
    }

    /**
     * Builds a new instance from all four arguments; none of them default to this object's values.
     */
    public final PhoneCountryData copy(String key, String en, int code, String displayname) {
        return new PhoneCountryData(key, en, code, displayname);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PhoneCountryData)) {
            return false;
        }
        return ArrayUtils.contentEquals(((PhoneCountryData) obj).getObjects(), getObjects());
    }

    public final int getCode() {
        return this.code;
    }

    public final String getDisplayname() {
        return this.displayname;
    }

    public final String getEn() {
        return this.en;
    }

    public final String getKey() {
        return this.key;
    }

    @Override
    public int hashCode() {
        // The array is passed as the varargs array itself, so Objects.hash hashes each field, not
        // the array's identity.
        return Objects.hash(getObjects());
    }

    @Override
    public String toString() {
        return ArrayUtils.format("PhoneCountryData:%s,%s,%s,%s", getObjects());
    }
}
