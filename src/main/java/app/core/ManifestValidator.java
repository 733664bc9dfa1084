/*
 * Rule that checks the package tied to a Gecko request against a signed sandbox manifest, handing
 * the manifest work to GeckoManifestLoader. evaluate returns False for non-Gecko requests or an
 * empty request id. It then reads schema, cache policy and extraction mode from rule entries 1 to
 * 3, and returns True only when a manifest is resolved. The factory, reading and reporting
 * overrides each pass this validator into the matching GeckoManifestLoader helper, and audit rules
 * come from the app-wide item repository.
 */
package app.core;

import java.io.File;
import java.util.List;

import kotlin.text.u;

import ttp.orbu.sdk.requestvalidator.Request;

public final class ManifestValidator extends RuleDefinition implements PackageValidator {
    public ManifestValidator(List<UnsignedInt> entries) {
        super(RuleType.ValidatePackageManifest, entries);
    }

    @Override
    public CompareResult evaluate(ValueReader snapshotService, ValidationRequestContext context) {
        Object sdkRequest = context.request;
        Request.Gecko request = sdkRequest instanceof Request.Gecko ? (Request.Gecko) sdkRequest : null;
        if (request == null) {
            return CompareResult.False;
        }
        String temporaryPath = request.temporaryPath;
        String requestID;
        // A null temporary path, or a null result from converting it, leaves the id empty so the
        // check below fails.
        if (temporaryPath == null || (requestID = u.LILJ(temporaryPath).toString()) == null) {
            requestID = "";
        }
        if (requestID.length() == 0) {
            return CompareResult.False;
        } else {
            // Each entry value is read as an int from the snapshot and mapped to its enum by code.
            SchemaType schemaVersion = SchemaType.holder.fromCode(
                    readInt(snapshotService, entries.get(1).value));
            ManifestCachePolicy cachePolicy = ManifestCachePolicy.converter.fromCode(
                    readInt(snapshotService, entries.get(2).value));
            PackageMode extractionMode = PackageMode.companion.fromCode(
                    readInt(snapshotService, entries.get(3).value));
            // Under the Never cache policy, an existing audit report for this id fails the rule
            // before any manifest is resolved.
            if (cachePolicy == ManifestCachePolicy.Never && GeckoManifestLoader.hasAuditReport(this, requestID)) {
                return CompareResult.False;
            } else {
                // A null manifest from the loader means False.
                return GeckoManifestLoader.resolveManifest(
                        this,
                        context,
                        "manifest-sandbox-signed.json",
                        schemaVersion,
                        cachePolicy,
                        extractionMode
                ) == null ? CompareResult.False : CompareResult.True;
            }
        }
    }

    @Override
    public Resolver getSignatureFactory() {
        return GeckoManifestLoader.createSignatureSink(this);
    }

    @Override
    public SigningKeyRegistryStore getTelemetryFactory() {
        return GeckoManifestLoader.createTelemetrySink(this);
    }

    @Override
    public PublicKeySignatureVerifier getManifestFactory() {
        return GeckoManifestLoader.createAuditSink(this);
    }

    @Override
    public GeckoManifest readManifest(
            File file,
            String algorithm,
            SchemaType schema) throws GeckoManifestException {
        return GeckoManifestLoader.loadManifestFromFile(this, file, algorithm, schema);
    }

    @Override
    public boolean reportValidation(PackageMode packageMode,
                                    File packageFile,
                                    String cacheKey,
                                    List<String> allowlist,
                                    List<String> blocklist) {
        return GeckoManifestLoader.generateAuditReport(
                this,
                packageMode,
                packageFile,
                cacheKey,
                allowlist,
                blocklist);
    }

    @Override
    public ItemRepository getAuditRules() {
        // Read from the AppContainer singleton on each call rather than held in a field.
        return AppContainer.INSTANCE
                .getStore()
                .getRepositories()
                .getItemRepository();
    }
}
