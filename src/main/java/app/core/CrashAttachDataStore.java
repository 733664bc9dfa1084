/*
 * TypeMap keyed by CrashType that holds AttachUserData and adds no members.
 */
package app.core;

import com.bytedance.crash.AttachUserData;
import com.bytedance.crash.CrashType;

public final class CrashAttachDataStore extends TypeMap<CrashType, AttachUserData> {
}
