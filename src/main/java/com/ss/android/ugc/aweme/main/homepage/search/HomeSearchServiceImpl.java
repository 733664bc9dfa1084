/*
 * A final class with no members; an instance holds no data and does nothing.
 */
package com.ss.android.ugc.aweme.main.homepage.search;

public final class HomeSearchServiceImpl {
}
