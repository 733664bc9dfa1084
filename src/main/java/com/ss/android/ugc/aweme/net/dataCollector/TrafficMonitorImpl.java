/*
 * Contains no fields or methods and keeps no data of its own.
 */
package com.ss.android.ugc.aweme.net.dataCollector;

public final class TrafficMonitorImpl {
}
