/*
 * Supplies a fixed trust bundle of public signing keys and looks up the key record that matches a
 * key id and an optional key version id. The registry getter rebuilds the bundle on each access,
 * and resolveChallenge reads it through that getter. Both members are open, so a subclass can
 * supply a different bundle or lookup.
 */
package app.core

open class SigningKeyRegistryProvider : KeyRecordSource {
    /**
     * This getter has no backing field, so every read creates a new TrustBundle and list and
     * re-checks Logger.debugEnabled; the set of records can therefore differ between reads if that
     * flag changes.
     */
    open val registry: TrustBundle
        get() {
            return TrustBundle(
                1,
                "signing-key-registry-signing",
                buildList {
                    // Each record pairs a key id and key version id with a PEM public key and
                    // declares SHA512withECDSA over P-521 with SHA-512 hashing.
                    add(
                        KeyRecord(
                            "ocid1.key.oc1.iad.eju4lzhwaage2.abuwcljrqkejjmxrbo7jvszuadjnxq7lro4bdanyjlwnhjdhz546pid6uzfa",
                            "ocid1.keyversion.oc1.iad.eju4lzhwaage2.aqepniawr7yaa.abuwcljrdn7oesa6wypmciguonbmpbgv2b2mtjyodmrtoal27owzfxtijbwq",
                            "-----BEGIN PUBLIC KEY-----\n" +
                                    "MIGbMBAGByqGSM49AgEGBSuBBAAjA4GGAAQBU5Za3+8CIK5d+9GFw8kmFy54kLTE\n" +
                                    "woufJuyKFAPJDsLON5xzBEiCFRb6ZHv0E3Xat/itD3cE7GyixOgEUX7nWkgAxZiJ\n" +
                                    "DbNUgnMt7byfhQ5N+seBpSg7f93kc1XGh/rCfNjOZ9f7zNRDfTLeRV63zxI/UcXW\n" +
                                    "p2ydeILkqxYp8emq8gU=\n" +
                                    "-----END PUBLIC KEY-----",
                            SignatureAlgorithm.SHA512withECDSA,
                            "P-521",
                            HashAlgorithm.Sha512
                        )
                    )
                    add(
                        KeyRecord(
                            "ocid1.key.oc1.iad.eju4lzhwaage2.abuwcljr7mpsx7xn4l7toumsjk45kgotruqxpn3sprcu7zp7osk46zdk4t7a",
                            "ocid1.keyversion.oc1.iad.eju4lzhwaage2.aqikniawshyaa.abuwcljrkrdillemn3smf5t76txn6fgjcf7fwjj3fgz3g7eymke5irkbk5aa",
                            "-----BEGIN PUBLIC KEY-----\n" +
                                    "MIGbMBAGByqGSM49AgEGBSuBBAAjA4GGAAQAXLltrCJGTxVAyXMSOKB03H7hNMjA\n" +
                                    "rJNasAXYYtWKXWCaikGGwUc0WZAuvVcHXrB1+1AmdH+l/SM0ky1LmY85QGkAPJLv\n" +
                                    "V/AuHog1Tcv0D9e5OmYCRG3+qI3bJauK2/Bs8OttqY+1heYOFJTnZhUyiCkvMRcT\n" +
                                    "D9RDWTc+h8mn3jUCO74=\n" +
                                    "-----END PUBLIC KEY-----",
                            SignatureAlgorithm.SHA512withECDSA,
                            "P-521",
                            HashAlgorithm.Sha512
                        )
                    )
                    // The third record is included only while Logger.debugEnabled is true, so with
                    // debug off a lookup for its key id returns null.
                    if (Logger.debugEnabled) {
                        add(
                            KeyRecord(
                                "ocid1.key.oc1.iad.b5rkdvb6aaf7a.abuwcljr3dy6zzmadtbyxriorgicixe4lbpckvetienffyyv7zonyg5phfua",
                                "ocid1.keyversion.oc1.iad.b5rkdvb6aaf7a.awi3nhgrb3yaa.abuwcljrgncugmbb2pr467zizuzcuwurvbfhqbwf7ccobftqc2p55ihscp2a",
                                "-----BEGIN PUBLIC KEY-----\n" +
                                        "MIGbMBAGByqGSM49AgEGBSuBBAAjA4GGAAQAIx2jDZnNxKV3gU3yjK1E5MW/iYiN\n" +
                                        "aDq98ocJLZMuqa0Z6XJoxNYcCbHdWqfG2kqaUi79gpA3s5QHLormhW3DNcYBsNUv\n" +
                                        "YCIjukKowLlUUbYF4WQ+dqBoGHPT0Tc8KhEAnlEhl5Zbw0FWJhFtH5kdvJDkrr4f\n" +
                                        "B02uHMkgZyLcCE6ytxs=\n" +
                                        "-----END PUBLIC KEY-----",
                                SignatureAlgorithm.SHA512withECDSA,
                                "P-521",
                                HashAlgorithm.Sha512
                            )
                        )
                    }
                }.toImmutableList()
            )
        }

    /**
     * Prefers an exact match on both ids. When keyVersionId is null or no record has that exact
     * pair, it falls back to the first record with the same keyId regardless of version, and it
     * returns null only when no record has that keyId.
     */
    override fun resolveChallenge(keyId: String, keyVersionId: String?): KeyRecord? {
        return if (keyVersionId != null &&
            this.registry.roots.firstOrNull { it.keyId == keyId && it.keyVersionId == keyVersionId } != null
        ) {
            // Example: for the first record's key id with a key version id that no record carries,
            // the condition fails and the else branch still returns that first record.
            this.registry.roots.firstOrNull { it.keyId == keyId && it.keyVersionId == keyVersionId }
        } else {
            this.registry.roots.firstOrNull { it.keyId == keyId }
        }
    }
}
