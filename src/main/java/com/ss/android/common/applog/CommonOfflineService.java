/*
 * An empty final class that declares no fields or methods.
 */
package com.ss.android.common.applog;

public final class CommonOfflineService {
}
