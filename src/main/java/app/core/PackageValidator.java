/*
 * Contract used by GeckoManifestLoader's helpers: it reports validation results, reads a manifest,
 * and supplies the resolver, key registry, verifier and audit rules those helpers pull from.
 */
package app.core;

import java.io.File;
import java.util.List;

public interface PackageValidator {
    boolean reportValidation(PackageMode mode, File file, String str, List<String> errors, List<String> failingNodes);
    GeckoManifest readManifest(File file, String str, SchemaType schema) throws GeckoManifestException;

    Resolver getSignatureFactory();
    SigningKeyRegistryStore getTelemetryFactory();
    PublicKeySignatureVerifier getManifestFactory();

    ItemRepository getAuditRules();


}
