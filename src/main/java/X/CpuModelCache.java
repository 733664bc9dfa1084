/*
 * Holds one repository in a volatile static, null until something opens it.
 */
package X;

import com.bytedance.keva.Keva;

/**
 * The repo the CPU model sent with the AB common request is cached in (opened on first use).
 */
public final class CpuModelCache {
    public static volatile Keva repo;

    private CpuModelCache() {
    }
}
