/*
 * One method that maps any Object to a String.
 */
package com.ss.android.ugc.aweme;

public interface IJsonService {
    String toJson(Object obj);
}
