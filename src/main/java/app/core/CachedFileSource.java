/*
 * Produces a byte fingerprint of a cached file and the app's install state, and supplies the
 * unpacker that works on that source. toBytes writes these fields into a pooled Parcel in order: a
 * marker byte, the file's canonical path and modification time, and the app's versionCode. It then
 * writes either a byte 1 when the native library directory is absent, or a byte 2 followed by that
 * directory's path and modification time. The package lookup goes through an API hook that may
 * answer in place of the real PackageManager call.
 */
package app.core;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Parcel;

import com.bytedance.helios.statichook.api.ExtraInfo;
import com.bytedance.helios.statichook.api.HeliosApiHook;
import com.bytedance.helios.statichook.api.Result;

import java.io.File;
import java.io.IOException;

public final class CachedFileSource extends CacheSourceBase {
    public final int flags = 1;

    @Override
    public final LibraryUnpacker createDsoSource() throws IOException {
        return new NativeLibraryDir(this, this);
    }

    public CachedFileSource(Context context, File file, String str) {
        super(context, str, file);
    }

    @Override
    public final byte[] toBytes() throws IOException {
        // Canonicalizing resolves symlinks and relative segments, so two paths to the same file
        // yield the same path string and timestamp in the fingerprint.
        File canonicalFile = this.file.getCanonicalFile();
        Parcel parcel = Parcel.obtain();
        try {
            parcel.writeByte((byte) 2);
            parcel.writeString(canonicalFile.getPath());
            parcel.writeLong(canonicalFile.lastModified());
            Context context = this.context;
            PackageManager packageManager = context.getPackageManager();
            int versionCode;
            if (packageManager != null) {
                try {
                    String packageName = context.getPackageName();
                    HeliosApiHook hook = new HeliosApiHook();
                    Object[] args = {packageName, 0};
                    ExtraInfo info = new ExtraInfo(false, "(Ljava/lang/String;I)Landroid/content/pm/PackageInfo;",
                            "");
                    // The hook sees the call before it runs; when it intercepts, its returnValue
                    // is used instead of calling getPackageInfo.
                    Result result = hook.preInvoke(10054, "android/content/pm/PackageManager", "getPackageInfo",
                            packageManager, args, "android.content.pm.PackageInfo", info);
                    PackageInfo packageInfo;
                    if (result.intercept) {
                        // The intercepted path reports a null result with false. The real path
                        // below reports the fetched PackageInfo with true.
                        hook.postInvoke(null, 10054, "android/content/pm/PackageManager", "getPackageInfo",
                                packageManager, args, info, false);
                        packageInfo = (PackageInfo) result.returnValue;
                    } else {
                        packageInfo = packageManager.getPackageInfo(packageName, 0);
                        hook.postInvoke(packageInfo, 10054, "android/content/pm/PackageManager", "getPackageInfo",
                                packageManager, args, info, true);
                    }
                    // A null PackageInfo from the hook throws NullPointerException here, and the
                    // catch turns that into versionCode 0, the same as an unknown package.
                    versionCode = packageInfo.versionCode;
                } catch (PackageManager.NameNotFoundException | RuntimeException e) {
                    versionCode = 0;
                }
            } else {
                versionCode = 0;
            }
            // The versionCode is written even when it fell back to 0, so the record layout is
            // fixed up to this point.
            parcel.writeInt(versionCode);
            if ((this.flags & 1) == 0) {
                parcel.writeByte((byte) 0);
                return parcel.marshall();
            }
            String nativeLibraryDir = this.context.getApplicationInfo().nativeLibraryDir;
            // A missing or nonexistent directory still ends the record with byte 1. A reader can
            // tell this apart from the byte 2 form, which carries a path and time.
            if (nativeLibraryDir == null) {
                parcel.writeByte((byte) 1);
                return parcel.marshall();
            }
            File nativeLibraryFile = new File(nativeLibraryDir).getCanonicalFile();
            if (!nativeLibraryFile.exists()) {
                parcel.writeByte((byte) 1);
                return parcel.marshall();
            }
            parcel.writeByte((byte) 2);
            parcel.writeString(nativeLibraryFile.getPath());
            parcel.writeLong(nativeLibraryFile.lastModified());
            return parcel.marshall();
        } finally {
            // This runs after marshall() has produced the returned array, so the Parcel goes back
            // to the pool on every return and on any exception.
            parcel.recycle();
        }
    }
}
