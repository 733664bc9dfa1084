/*
 * Decides whether any package sharing a uid is signed with an accepted certificate. getInstance
 * creates one shared instance and initializes CertificateVerifier on first use. verifyUid checks
 * each of the uid's packages either remotely through CertificateVerifier.service, when that
 * service reports support, or locally by passing the package's single signing certificate to
 * CertificateVerifier.verifyCertificate. The last package to pass is remembered so repeat checks
 * of it are skipped. The static helpers compare a PackageInfo's lone certificate with the
 * KnownSignatures table.
 */
package app.core;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.RemoteException;
import android.os.StrictMode;

import com.bytedance.helios.statichook.api.ExtraInfo;
import com.bytedance.helios.statichook.api.HeliosApiHook;
import com.bytedance.helios.statichook.api.Result;
import com.google.android.gms.common.zzn;
import com.google.android.gms.common.zzq;

public final class PackageVerifier {
    /**
     * Name of the most recent package that passed verifyUid's check; a later call treats that
     * package as verified without looking it up again. It is only ever overwritten, never cleared.
     */
    public volatile String lastVerifiedPackage;

    /**
     * The application context, kept so the shared instance does not hold on to whatever context
     * the first caller passed.
     */
    public final Context context;

    public static PackageVerifier instance;

    public PackageVerifier(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * Creation and CertificateVerifier initialization happen under the class lock, so both run
     * once even when several threads call at the same time.
     */
    public static PackageVerifier getInstance(Context context) {
        Preconditions2.checkNotNull(context);
        synchronized (PackageVerifier.class) {
            if (instance == null) {
                CertificateVerifier.initialize(context);
                instance = new PackageVerifier(context);
            }
        }
        return instance;
    }

    /**
     * Returns true on the first package of the uid that verifies; false if the uid has no packages
     * or none verifies. Example: packages {"a", "b"} where only "b" passes returns true at "b" and
     * caches it, so a repeat call re-checks "a" but accepts "b" without any lookup.
     */
    public final boolean verifyUid(int uid) {
        PackageManager packageManager = context.getPackageManager();
        HeliosApiHook hook = new HeliosApiHook();
        Object[] args = {uid};
        ExtraInfo extraInfo = new ExtraInfo(false, "(I)[Ljava/lang/String;",
                "dzBzEgU1UM3QUBkgSxaWaaw9Bz14/yz/cVtGgVoCFrAB3Iea7Cz8GqCuumNlRKZOs2bkpO0=");
        Result hookResult = hook.preInvoke(101310, "android/content/pm/PackageManager", "getPackagesForUid",
                packageManager, args, "java.lang.String[]", extraInfo);
        String[] packages;
        // When the hook intercepts, its returnValue stands in for the system's package list.
        if (hookResult.intercept) {
            hook.postInvoke(null, 101310, "android/content/pm/PackageManager", "getPackagesForUid", packageManager,
                    args, extraInfo, false);
            packages = (String[]) hookResult.returnValue;
        } else {
            packages = packageManager.getPackagesForUid(uid);
            hook.postInvoke(packages, 101310, "android/content/pm/PackageManager", "getPackagesForUid",
                    packageManager, args, extraInfo, true);
        }
        VerificationResult result;
        int length;
        if (packages != null && (length = packages.length) != 0) {
            int index = 0;
            do {
                String packageName = packages[index];
                if (packageName == null) {
                    result = VerificationResult.failure();
                } else if (!packageName.equals(lastVerifiedPackage)) {
                    check: {
                        boolean externalAccess;
                        // Disk reads are permitted only for the service probe; the finally
                        // restores the caller's thread policy even if the probe throws.
                        StrictMode.ThreadPolicy policy = StrictMode.allowThreadDiskReads();
                        try {
                            CertificateVerifier.ensureService();
                            externalAccess = CertificateVerifier.service.supportsRemoteVerification();
                        } catch (AuthException | RemoteException e) {
                            // A missing or failing service sends the check down the local
                            // signature path rather than failing it.
                            externalAccess = false;
                        } finally {
                            StrictMode.setThreadPolicy(policy);
                        }
                        // Remote path: the service decides, with the request marked by whether
                        // Play services itself passed isPlayServicesVerified.
                        if (externalAccess) {
                            boolean gmsCore = PackageQueries.isPlayServicesVerified(context);
                            StrictMode.ThreadPolicy policy2 = StrictMode.allowThreadDiskReads();
                            try {
                                Preconditions2.checkNotNull(CertificateVerifier.appContext);
                                try {
                                    CertificateVerifier.ensureService();
                                    Context applicationContext = CertificateVerifier.appContext;
                                    BinderHolder binderHolder = new BinderHolder<>(applicationContext);
                                    zzn request = new zzn(packageName, gmsCore, false,
                                                                                   binderHolder, false);
                                    zzq response = CertificateVerifier.service.verifyPackage(
                                            request);
                                    if (response.L) {
                                        result = VerificationResult.success;
                                    } else if (StatusMapper.toStatus(response.LIILZZLLZ) == 4) {
                                        result = new VerificationResult(new PackageManager.NameNotFoundException(),
                                                        false);
                                    } else {
                                        result = VerificationResult.failure();
                                    }
                                } catch (AuthException e2) {
                                    String.valueOf(e2.getMessage()).length();
                                    result = new VerificationResult(e2, false);
                                } catch (RemoteException e2) {
                                    result = new VerificationResult(e2, false);
                                }
                            } finally {
                                StrictMode.setThreadPolicy(policy2);
                            }
                        } else {
                            // Local path: needs the package's signatures; 64 is the same flag
                            // noted in PackageQueries as GET_SIGNATURES.
                            PackageInfo packageInfo;
                            try {
                                PackageManager packageManager1 = context.getPackageManager();
                                HeliosApiHook hook1 = new HeliosApiHook();
                                Object[] args1 = {packageName, 64};
                                ExtraInfo extraInfo1 = new ExtraInfo(false,
                                        "(Ljava/lang/String;I)Landroid/content/pm/PackageInfo;",
                                        "dzBzEgU1UM3QUBkgSxaWaaw9Bz14/yz/cVtGgVoCFrAB3Iea7Cz8GqCuumNlRKZOs2bkpO0=");
                                Result hookResult1 = hook1.preInvoke(10054, "android/content/pm/PackageManager",
                                        "getPackageInfo", packageManager1, args1, "android.content.pm.PackageInfo",
                                        extraInfo1);
                                if (hookResult1.intercept) {
                                    hook1.postInvoke(null, 10054, "android/content/pm/PackageManager",
                                            "getPackageInfo", packageManager1, args1, extraInfo1, false);
                                    packageInfo = (PackageInfo) hookResult1.returnValue;
                                } else {
                                    packageInfo = packageManager1.getPackageInfo(packageName, 64);
                                    hook1.postInvoke(packageInfo, 10054, "android/content/pm/PackageManager",
                                            "getPackageInfo", packageManager1, args1, extraInfo1, true);
                                }
                            } catch (PackageManager.NameNotFoundException e3) {
                                packageName.length();
                                result = new VerificationResult(e3, false);
                                // Leaves the labeled block at once, so a missing package is never
                                // cached as verified.
                                break check;
                            }
                            boolean gmsCore = PackageQueries.isPlayServicesVerified(context);
                            if (packageInfo == null) {
                                result = VerificationResult.failure();
                            } else {
                                Signature[] signatures = packageInfo.signatures;
                                // Packages with no signature array or with more than one signer
                                // fail outright.
                                if (signatures != null && signatures.length == 1) {
                                    byte[] certificate = packageInfo.signatures[0].toByteArray();
                                    SlicedByteArray hash = new SlicedByteArray(certificate);
                                    String verifiedName = packageInfo.packageName;
                                    StrictMode.ThreadPolicy policy3 = StrictMode.allowThreadDiskReads();
                                    try {
                                        result = CertificateVerifier.verifyCertificate(verifiedName, hash, gmsCore,
                                                false);
                                    } finally {
                                        StrictMode.setThreadPolicy(policy3);
                                    }
                                    // A debuggable package whose certificate also passes the
                                    // second-mode check is rejected even though the first check
                                    // passed.
                                    if (result.valid) {
                                        ApplicationInfo applicationInfo = packageInfo.applicationInfo;
                                        // 2 == ApplicationInfo.FLAG_DEBUGGABLE
                                        if (applicationInfo != null && (applicationInfo.flags & 2) != 0) {
                                            StrictMode.ThreadPolicy policy4 = StrictMode.allowThreadDiskReads();
                                            VerificationResult debugResult;
                                            try {
                                                debugResult = CertificateVerifier.verifyCertificate(verifiedName,
                                                        hash, false, true);
                                            } finally {
                                                StrictMode.setThreadPolicy(policy4);
                                            }
                                            if (debugResult.valid) {
                                                result = VerificationResult.failure();
                                            }
                                        }
                                    }
                                } else {
                                    result = VerificationResult.failure();
                                }
                            }
                        }
                        // Only passing results are cached, so a failed package is checked again on
                        // the next call.
                        if (result.valid) {
                            lastVerifiedPackage = packageName;
                        }
                    }
                } else {
                    result = VerificationResult.success;
                }
                if (result.valid) {
                    return result.valid;
                }
            } while (++index < length);
            Preconditions2.checkNotNull(result);
        } else {
            result = VerificationResult.failure();
        }
        return result.valid;
    }

    /**
     * With isGmsCore true either known signature counts; with false only the primary one does.
     */
    public static final boolean hasMatchingSignature(PackageInfo pkgInfo, boolean isGmsCore) {
        if (pkgInfo == null || pkgInfo.signatures == null) {
            return false;
        }
        if (isGmsCore) {
            return findMatchingSignature(pkgInfo, KnownSignatures.signatures) != null;
        } else {
            return findMatchingSignature(pkgInfo, KnownSignatures.signatures[0]) != null;
        }
    }

    /**
     * Returns the first entry equal to the package's certificate, or null when the package has no
     * signatures, more than one signer, or no match.
     */
    public static final KnownSignature findMatchingSignature(PackageInfo pkgInfo, KnownSignature... knownSignatures) {
        if (pkgInfo.signatures == null) {
            return null;
        }

        if (pkgInfo.signatures.length != 1) {
            return null;
        }

        byte[] thisCertificate = pkgInfo.signatures[0].toByteArray();

        // The raw certificate bytes are wrapped so that KnownSignature.equals can compare them
        // against each table entry.
        SlicedByteArray hash = new SlicedByteArray(thisCertificate);
        for (int i = 0; i < knownSignatures.length; i++) {
            if (knownSignatures[i].equals(hash)) {
                return knownSignatures[i];
            }
        }

        return null;
    }
}
