/*
 * Maps a RuleType to a newly constructed RuleDefinition, and every branch passes the constraint
 * list into it. For HasProperty, PropertyCheck, Sample and Log, the
 * RuleFactoryFlags.instance.enabled flag selects between two implementations. In those branches a
 * null repository argument is replaced by one obtained through
 * AppContainer.INSTANCE.getStore().getLogger(). Helpers such as key parsers, the IP range matcher
 * and the package validation helpers are constructed inside the call, so those helpers are not
 * shared between returned rules. A RuleType with no case here throws instead of returning a rule.
 */
package app.core;

import java.util.List;

import ttp.orbu.sdk.requestvalidator.Request;

/** Factory for creating rule definitions based on rule types. */
public final class RuleFactory {
    /** Creates a [RuleDefinition] based on the provided [RuleType]. */
    public static final RuleDefinition create(
            RuleType ruleType,
            List<UnsignedInt> constraints,
            ManifestStore schema,
            LazyValue5<? extends GenericPropertyHolder<TtpUser>> appContainerRef,
            TtpUser user,
            GeneralConfig generalConfig,
            OrbuCodeConfig codeConfig,
            ItemRepository fingerprintRepository,
            SessionRepository existingRepo,
            ItemList<Request> blockActionRepository) {
        // The cases from BlockStart through CookieCheck, and several later ones, read only the
        // constraint list and ignore every other argument.
        switch (ruleType) {
            case BlockStart:
                return new BlockStartKey(constraints);
            case BlockEnd:
                return new BlockEndFrame(constraints);
            case CallBlock:
                return new CallBlockRule(constraints);
            case Debugger:
                return new DebugSampler(constraints);
            case HostCheck:
                return new HostCheckMatcher(constraints);
            case SchemeCheck:
                return new SchemeCheckMatcher(constraints);
            case HasPort:
                return new PortPresenceCheck(constraints);
            case PortCheck:
                return new PortCheckRule(constraints);
            case HasUser:
                return new UserPresenceCheck(constraints);
            case UserCheck:
                return new UserCheckMatcher(constraints);
            case HasPassword:
                return new PasswordPresenceCheck(constraints);
            case PasswordCheck:
                return new PasswordCheckRule(constraints);
            case HasPath:
                return new PathPresenceCheck(constraints);
            case PathCheck:
                return new PathRequestValidator(constraints);
            case HasFragment:
                return new FragmentPresenceCheck(constraints);
            case FragmentCheck:
                return new FragmentCheckMatcher(constraints);
            case HasQuery:
                return new QueryPresenceCheck(constraints);
            case HasQueryParam:
                return new QueryParamCheck(constraints);
            case QueryParamCount:
                return new QueryParamCountRule(constraints);
            case QueryParamCheck:
                return new QueryParamCheckMatcher(constraints);
            case MethodCheck:
                return new MethodCheckMatcher(constraints);
            case HasBody:
                return new BodyPresenceCheck(constraints);
            case HasHeader:
                return new HeaderCheck(constraints);
            case HeaderCheck:
                return new HeaderCheckRule(constraints);
            case HasCookies:
                return new CookiesPresenceCheck(constraints);
            case HasCookieName:
                return new CookieNameCheck(constraints);
            case CookieCheck:
                return new CookieCheckRule(constraints);
            // Flag on: HasPropertyValidator reads through appContainerRef. Flag off:
            // HasPropertyRule uses existingRepo, or the result of createDatabase() on the
            // container's logger when existingRepo is null.
            case HasProperty:
                RuleFactoryFlags.companion.getClass();
                return RuleFactoryFlags.instance.enabled
                        ? new HasPropertyValidator(constraints, appContainerRef)
                        : existingRepo != null
                            ? new HasPropertyRule(
                                    constraints,
                                    existingRepo)
                            : new HasPropertyRule(
                                    constraints,
                                    AppContainer.INSTANCE.getStore().getLogger().createDatabase());

            // Same selection as HasProperty: the flag picks PropertyCheckRule over
            // TokenPropertyCheckRule, and a null existingRepo is replaced the same way.
            case PropertyCheck:
                RuleFactoryFlags.companion.getClass();
                return RuleFactoryFlags.instance.enabled
                        ? new PropertyCheckRule(constraints, appContainerRef)
                        : existingRepo != null
                            ? new TokenPropertyCheckRule(
                                    constraints,
                                    existingRepo)
                            : new TokenPropertyCheckRule(
                                    constraints,
                                    AppContainer.INSTANCE.getStore().getLogger().createDatabase());

            // A new DefaultKeyParserRepository is built on each call to back the key instruction;
            // KeyCheck below builds its own the same way.
            case HasKey:
                AppContainer.INSTANCE.getStore().getLogger();
                DefaultKeyParserRepository keyValidator = new DefaultKeyParserRepository();
                return new HasKeyInstruction(constraints, keyValidator);

            case KeyCheck:
                AppContainer.INSTANCE.getStore().getLogger();
                DefaultKeyParserRepository keyValidatorForCheck = new DefaultKeyParserRepository();
                return new KeyCheckRule(constraints, keyValidatorForCheck);

            // Sample and Log branch first on the flag and then on whether fingerprintRepository is
            // null; a null repository is replaced by createSigningVerifier() from the container's
            // logger.
            case Sample:
                RuleFactoryFlags.companion.getClass();
                if (RuleFactoryFlags.instance.enabled) {
                    // Example: Sample with the flag on and a non-null fingerprintRepository yields
                    // an EventRecorder holding that repository, appContainerRef and
                    // blockActionRepository.
                    return fingerprintRepository != null
                            ? new EventRecorder(
                                    constraints,
                                    schema,
                                    fingerprintRepository,
                                    appContainerRef,
                                    blockActionRepository)
                            : new EventRecorder(
                                    constraints,
                                    schema,
                                    AppContainer.INSTANCE.getStore().getLogger().createSigningVerifier(),
                                    null,
                                    blockActionRepository);
                }
                // Flag off: RequestSampler also takes a request handler, obtained from
                // createRequestHandler() on every call whichever repository branch is taken.
                return fingerprintRepository != null
                        ? new RequestSampler(
                                constraints,
                                schema,
                                fingerprintRepository,
                                blockActionRepository,
                                AppContainer.INSTANCE.getStore().getLogger().createRequestHandler())
                        : new RequestSampler(
                                constraints,
                                schema,
                                AppContainer.INSTANCE.getStore().getLogger().createSigningVerifier(),
                                blockActionRepository,
                                AppContainer.INSTANCE.getStore().getLogger().createRequestHandler());

            // BucketConfig needs the schema in addition to the constraints.
            case BucketConfig:
                return new BucketConfigValidator(constraints, schema);

            // Flag on: LogEventRule also receives the user, general config and code config. Flag
            // off: CodeLogRecorder takes only the schema, the repository and a request handler.
            case Log:
                RuleFactoryFlags.companion.getClass();
                if (RuleFactoryFlags.instance.enabled) {
                    return fingerprintRepository != null
                            ? new LogEventRule(
                                    constraints,
                                    schema,
                                    appContainerRef,
                                    user,
                                    generalConfig,
                                    codeConfig,
                                    fingerprintRepository)
                            : new LogEventRule(
                                    constraints,
                                    schema,
                                    appContainerRef,
                                    user,
                                    generalConfig,
                                    codeConfig,
                                    AppContainer.INSTANCE.getStore().getLogger().createSigningVerifier());
                }
                // Example: Log with the flag off and fingerprintRepository null yields a
                // CodeLogRecorder built on createSigningVerifier() and createRequestHandler().
                return fingerprintRepository != null
                        ? new CodeLogRecorder(
                                constraints,
                                schema,
                                fingerprintRepository,
                                AppContainer.INSTANCE.getStore().getLogger().createRequestHandler())
                        : new CodeLogRecorder(
                                constraints,
                                schema,
                                AppContainer.INSTANCE.getStore().getLogger().createSigningVerifier(),
                                AppContainer.INSTANCE.getStore().getLogger().createRequestHandler());
            case MatchKeySubset:
                return new KeySubsetValidator(constraints);
            // HostCIDRCheck gets a newly built IpRangeMatcher as its network helper.
            case HostCIDRCheck:
                AppContainer.INSTANCE.getStore().getLogger();
                IpRangeMatcher networkHelper = new IpRangeMatcher();
                return new HostCidrCheckInstruction(constraints, networkHelper);
            case MatchFieldKeySubset:
                return new FieldKeySubsetCheckRule(constraints);
            case ValidatePackageFileChecksums:
                return new GeckoFileValidator(constraints);
            // The package reader, key loader and signature verifier are built here on each call
            // and passed to GeckoPackageValidator in that order.
            case ValidatePackageStructure:
                AppContainer appContainer6 = AppContainer.INSTANCE;
                appContainer6.getStore()
                        .getLogger()
                        .getClass();
                ManifestDecoder packageReader = new ManifestDecoder();
                appContainer6.getStore()
                        .getLogger()
                        .getClass();
                KeyRegistry keyLoader = new KeyRegistry();
                appContainer6.getStore()
                        .getLogger()
                        .getClass();
                Base64SignatureVerifier signatureValidator = new Base64SignatureVerifier();
                return new GeckoPackageValidator(
                        constraints, packageReader, keyLoader, signatureValidator);
            case ValidatePackageManifest:
                return new ManifestValidator(
                        constraints);
            // Reached by any RuleType without a case above, so an unhandled type fails with
            // UnknownLazyModeException rather than yielding null.
            default:
                throw new UnknownLazyModeException();
        }
    }


}
