/*
 * Declares an empty final class; it has no state or methods.
 */
package com.ss.android.ugc.aweme.storage.util;

public final class StorageManagerImpl {
}
