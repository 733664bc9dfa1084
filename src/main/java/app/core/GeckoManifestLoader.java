/*
 * Static helpers, each taking a PackageValidator as their first argument, that find, read,
 * optionally signature-check and parse a package's manifest, then report failures. resolveManifest
 * drives the flow: it builds a cache key from a Gecko request's path, may reuse a manifest held in
 * ValidationCache, and otherwise calls the validator's readManifest and caches the result. The
 * static readManifest runs readManifestFile, then verifySignature for the Signature format, then
 * parseManifest. Failures are caught as FailureResult2, taken out with ResultBox.exceptionOf and
 * mapped to a GeckoValidationError.
 */
package app.core;

import kotlin.collections.EmptyList;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.text.Charsets;
import kotlin.text.u;

import org.json.JSONException;

import ttp.orbu.sdk.app.domain.entity.gecko.GeckoValidationError;
import ttp.orbu.sdk.requestvalidator.Request;

public final class GeckoManifestLoader {
    /**
     * Reads the signature config from the store, then returns a new ManifestDecoder on every call.
     */
    public static Resolver createSignatureSink(PackageValidator $this$createSignatureFactory) {
        ConfigHolder7.INSTANCE.getStore().getSignatureConfig();
        return new ManifestDecoder();
    }

    /**
     * Same shape as createSignatureSink, but the verifier returned is a new
     * Base64SignatureVerifier.
     */
    public static PublicKeySignatureVerifier createAuditSink(PackageValidator $this$createManifestFactory) {
        ConfigHolder7.INSTANCE.getStore().getSignatureConfig();
        return new Base64SignatureVerifier();
    }

    /**
     * Reads the telemetry config and returns a new SigningKeyRegistryHolder as the key registry
     * store.
     */
    public static SigningKeyRegistryStore createTelemetrySink(PackageValidator $this$createTelemetryFactory) {
        ConfigHolder7.INSTANCE.getStore().getTelemetryConfig();
        return new SigningKeyRegistryHolder();
    }

    /**
     * Resolves an already-read container's payload into a GeckoManifest through the validator's
     * Resolver. A GeckoValidationDefect keeps the error it carries, and every other failure
     * becomes UnableToBuildManifest. In both cases the original throwable is kept as the cause, so
     * findValidationError can still reach it.
     */
    public static GeckoManifest parseManifest(PackageValidator $this$parseManifest, ConfigPayload signatureData) throws GeckoManifestException {
        Object result;
        try {
            result = $this$parseManifest.getSignatureFactory().resolve(signatureData.payload);
        } catch (Throwable th) {
            result = new FailureResult2(th);
        }
        Throwable exceptionOf = ResultBox.exceptionOf(result);
        if (exceptionOf == null) {
            return (GeckoManifest) result;
        }
        if (exceptionOf instanceof GeckoValidationDefect) {
            throw new GeckoManifestException(((GeckoErrorFailure) exceptionOf).error, exceptionOf);
        }
        GeckoValidationError geckoValidationError = GeckoValidationError.UnableToBuildManifest;
        throw new GeckoManifestException(geckoValidationError, exceptionOf);
    }

    /**
     * Walks the cause chain and returns the first error found on a GeckoManifestException or
     * GeckoValidationDefect, or null once the chain ends. For example, a RuntimeException caused
     * by GeckoManifestException(InvalidManifest) yields InvalidManifest on the second step.
     */
    public static GeckoValidationError findValidationError(PackageValidator $this$findValidationError, Throwable $this$validationError) {
        if ($this$validationError instanceof GeckoManifestException) {
            return ((GeckoManifestException) $this$validationError).validationError;
        }
        if ($this$validationError instanceof GeckoValidationDefect) {
            return ((GeckoErrorFailure) $this$validationError).error;
        }
        Throwable cause = $this$validationError.getCause();
        if (cause != null) {
            return findValidationError($this$findValidationError, cause);
        }
        return null;
    }

    /**
     * True only when the path is an existing directory that holds a regular file named after it;
     * for /tmp/pkgA that file is /tmp/pkgA/pkgA-audit-report.json.
     */
    public static boolean hasAuditReport(PackageValidator $this$hasAuditReport, String packagePath) {
        File packageDir = new File(packagePath);
        if (packageDir.exists() && packageDir.isDirectory()) {
            File auditReport = new File(packageDir, packageDir.getName() + "-audit-report.json");
            return auditReport.exists() && auditReport.isFile();
        }
        return false;
    }

    /**
     * Asks the validator's key registry for a required signing key and checks the container with
     * the validator's verifier. On failure, a ValidationException passes its own error through,
     * and any other throwable becomes InvalidManifestSignature.
     */
    public static void verifySignature(PackageValidator $this$verifySignature, ConfigPayload signatureContainer) throws GeckoManifestException {
        Object result;
        try {
            SigningKeyVerifier.instance.verifyWithAnyKey(signatureContainer, SigningKeyVerifier.instance.requireSigningKey($this$verifySignature.getTelemetryFactory()), $this$verifySignature.getManifestFactory());
            result = Unit.INSTANCE;
        } catch (Throwable th) {
            result = new FailureResult2(th);
        }
        Throwable th = ResultBox.exceptionOf(result);
        if (th != null) {
            GeckoValidationError geckoValidationError = th instanceof ValidationException ? ((ValidationException) th).validationError : th instanceof NoValidKeyException ? GeckoValidationError.InvalidManifestSignature : GeckoValidationError.InvalidManifestSignature;
            throw new GeckoManifestException(geckoValidationError, th);
        }
    }

    public static ConfigPayload readManifestFile(PackageValidator $this$readManifestFile, File packageDir, String entryName) throws GeckoManifestException {
        // The entry name goes through u's checks, including ones given "..", the platform
        // separator, '/' and '\\'. If any check holds, PathDoesNotExist is thrown before the file
        // system is touched.
        if (u.LIILI(entryName) || u.LIIII(entryName, "..", false) || u.LIIIII(entryName, File.separatorChar) || u.LIIIII(entryName, '/') || u.LIIIII(entryName, '\\')) {
            throw new GeckoManifestException(GeckoValidationError.PathDoesNotExist, null);
        }
        File safeFile = new File(packageDir, entryName);
        // A missing entry and a directory with that name both count as PathDoesNotExist.
        if (!safeFile.exists() || !safeFile.isFile()) {
            throw new GeckoManifestException(GeckoValidationError.PathDoesNotExist, null);
        }
        Object result;
        try {
            SignedMessageParser signatureParser = ConfigPayload.PARSER;
            Charset charset = Charsets.UTF_8;
            InputStreamReader reader = new InputStreamReader(new FileInputStream(safeFile), charset);
            String textPayload;
            try {
                textPayload = ReaderUtils.readAll(reader);
            } catch (Throwable readError) {
                // Close the reader, keeping the read failure as the primary error
                CloseableHelper.closeFinally(reader, readError);
                throw readError;
            }
            // On the success path the reader is closed here, before parsing, so the file handle is
            // released even if the parse fails.
            reader.close();
            result = signatureParser.parse(textPayload);
        } catch (Throwable th) {
            result = new FailureResult2(th);
        }
        Throwable exceptionOf = ResultBox.exceptionOf(result);
        if (exceptionOf == null) {
            ConfigPayload signatureContainer = (ConfigPayload) result;
            // A container that parses but has another signature type is rejected as
            // InvalidManifest.
            if (signatureContainer.type != SignatureType.GECKO) {
                throw new GeckoManifestException(GeckoValidationError.InvalidManifest, null);
            }
            return signatureContainer;
        }
        // JSON, argument and I/O failures from reading or parsing map to UnableToBuildManifest,
        // while any other throwable maps to InvalidManifest.
        if (!(exceptionOf instanceof JSONException) && !(exceptionOf instanceof IllegalArgumentException) && !(exceptionOf instanceof IOException)) {
            throw new GeckoManifestException(GeckoValidationError.InvalidManifest, exceptionOf);
        }
        throw new GeckoManifestException(GeckoValidationError.UnableToBuildManifest, exceptionOf);
    }

    /**
     * Reads under ValidationCache.lock and returns null when the request has no map or the
     * directory key is absent.
     */
    public static GeckoManifest getCachedManifest(PackageValidator $this$getCachedManifest, ValidationRequestContext request, String packageDir) {
        GeckoManifest geckoManifest;
        synchronized (ValidationCache.lock) {
            Map<String, GeckoManifest> map = ValidationCache.cache.get(request);
            geckoManifest = map != null ? map.get(packageDir) : null;
        }
        return geckoManifest;
    }

    /**
     * The container is verified only for the Signature format and parsed only after that, so a
     * failed verification stops before any parsing.
     */
    public static GeckoManifest readManifest(PackageValidator $this$readManifest, File path, String htmlEntry, SchemaType format) throws GeckoManifestException {
        ConfigPayload signatureData = readManifestFile($this$readManifest, path, htmlEntry);
        if (format == SchemaType.Signature) {
            verifySignature($this$readManifest, signatureData);
        }
        return parseManifest($this$readManifest, signatureData);
    }

    /**
     * Creates the per-request map on first use and overwrites an earlier manifest stored under the
     * same directory key.
     */
    public static void cacheManifest(PackageValidator $this$cacheManifest, ValidationRequestContext request, String packageDir, GeckoManifest manifest) {
        synchronized (ValidationCache.lock) {
            Map<String, GeckoManifest> packageCache = ValidationCache.cache.get(request);
            if (packageCache == null) {
                packageCache = new LinkedHashMap<>();
                ValidationCache.cache.put(request, packageCache);
            }
            packageCache.put(packageDir, manifest);
        }
    }

    /**
     * Returns null without any report for non-Gecko requests or an empty path. Read failures are
     * reported through reportValidation and then also return null.
     */
    public static GeckoManifest resolveManifest(final PackageValidator $this$resolveManifest, final ValidationRequestContext request, final String htmlEntry, final SchemaType schemaFormat, final ManifestCachePolicy cachePolicy, final PackageMode validationMode) {
        Request reqSource = request.request;
        if (!(reqSource instanceof Request.Gecko)) {
            return null;
        }
        Request.Gecko gecko = (Request.Gecko) reqSource;
        String bundlePath = gecko != null ? gecko.temporaryPath : null;
        if (bundlePath != null) {
            bundlePath = u.LILJ(bundlePath).toString();
        }
        String message = "";
        String normalizedPath = bundlePath;
        if (normalizedPath == null) {
            normalizedPath = "";
        }
        final String path = normalizedPath;
        if (path.length() == 0) {
            return null;
        }
        // The canonical form lets differently spelled paths share one cache entry; /data/a/../pkg
        // and /data/pkg both become /data/pkg.
        final File packageDir = new File(path);
        Object canonicalPath;
        try {
            canonicalPath = packageDir.getCanonicalFile().getAbsolutePath();
        } catch (Throwable th) {
            canonicalPath = new FailureResult2(th);
        }
        // Fall back to the absolute path when the canonical one cannot be resolved
        final String cacheKey = (String) (ResultBox.exceptionOf(canonicalPath) != null ? packageDir.getAbsoluteFile().getPath() : canonicalPath);
        // The cache is consulted only under the Never policy; under any other policy the manifest
        // is read from disk each time.
        if (cachePolicy == ManifestCachePolicy.Never) {
            GeckoManifest cachedManifest = getCachedManifest($this$resolveManifest, request, cacheKey);
            if (cachedManifest != null) {
                return cachedManifest;
            }
        }
        Object result;
        try {
            // This check sits inside the try, so a missing directory takes the same reporting path
            // as a read failure.
            if (!packageDir.exists() || !packageDir.isDirectory()) {
                throw new GeckoManifestException(GeckoValidationError.PathDoesNotExist, null);
            }
            GeckoManifest manifest = $this$resolveManifest.readManifest(packageDir, htmlEntry, schemaFormat);
            result = manifest;
            // Caching happens only after readManifest returns, so a failed read leaves no entry.
            cacheManifest($this$resolveManifest, request, cacheKey, manifest);
        } catch (Throwable th) {
            result = new FailureResult2(th);
        }
        Throwable error = ResultBox.exceptionOf(result);
        if (error != null) {
            // The message prefers the mapped error's value, then the throwable's localized
            // message; if u.LIILI holds for the result, UnableToBuildManifest's value is sent
            // instead. For example, an IOException with the message "denied" and no mapped error
            // is reported as "denied".
            GeckoValidationError validationError = findValidationError($this$resolveManifest, error);
            String value;
            if (validationError != null && (value = validationError.getValue()) != null) {
                message = value;
            } else {
                String localizedMessage = error.getLocalizedMessage();
                if (localizedMessage != null) {
                    message = localizedMessage;
                }
            }
            $this$resolveManifest.reportValidation(validationMode, packageDir, null,
                    Collections.singletonList(u.LIILI(message)
                    ? GeckoValidationError.UnableToBuildManifest.getValue() : message), EmptyList.INSTANCE);
            return null;
        }
        return (GeckoManifest) result;
    }

    /**
     * Logs the report and, depending on mode, writes it, sends it with audit rules, or does both.
     * It returns false after logging any failure.
     */
    public static boolean generateAuditReport(PackageValidator $this$generateAuditReport, PackageMode mode, File manifestFile, String entryName, List<String> validationErrors, List<String> failingNodes) {
        ItemRepository auditRules;
        // Audit rules are fetched only for the telemetry modes; under None and PackageOnly the
        // task holds null rules and is never invoked.
        switch (mode) {
            case None:
            case PackageOnly:
                auditRules = null;
                break;
            case TelemetryOnly:
            case PackageAndTelemetry:
                auditRules = $this$generateAuditReport.getAuditRules();
                break;
            default:
                // This throw happens before the try, so an unexpected mode leaves the method
                // instead of returning false.
                throw new UnknownLazyModeException();
        }
        AuditReportWriter reportWriter = AuditReportWriter.INSTANCE;
        GeckoManifestValidationTask sendAuditReport = new GeckoManifestValidationTask(auditRules, validationErrors, manifestFile);
        Object result;
        try {
            String packagePath = manifestFile.getAbsolutePath();
            ValidationReport validationReport = new ValidationReport(packagePath, entryName, validationErrors, failingNodes);
            LogUtils.logWarn(TaggedLogger.DEFAULT, "PackageManifestValidationReport:\n" + validationReport, null, null, 6, null);
            // None only logs and still returns true. PackageAndTelemetry writes the report first,
            // so a write failure skips the send.
            switch (mode) {
                case None:
                    break;
                case PackageOnly:
                    reportWriter.invoke(validationReport);
                    break;
                case TelemetryOnly:
                    sendAuditReport.invoke();
                    break;
                case PackageAndTelemetry:
                    reportWriter.invoke(validationReport);
                    sendAuditReport.invoke();
                    break;
            }
            result = Boolean.TRUE;
        } catch (Throwable th) {
            result = new FailureResult2(th);
        }
        // A throwable from building, logging, writing or sending is logged under the validator tag
        // and becomes false.
        Throwable th2 = ResultBox.exceptionOf(result);
        if (th2 != null) {
            String TAG = ValidatorLogTag.tag;
            LoggerFascade.delegate.error("Error generating Audit report", TAG, th2);
            result = Boolean.FALSE;
        }
        return (Boolean) result;
    }


}
