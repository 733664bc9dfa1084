/*
 * Builds one rule check object for a given RuleType, and every check it creates receives the
 * caller's parameter list. Most rule types need nothing else. HasProperty and PropertyCheck also
 * get a database, and Sample and Log get a signing verifier and a request handler, all taken from
 * the ServiceContainer held in the public provider field. The caller's manifest store goes only to
 * Sample, BucketConfig and Log, and the replay list goes only to Sample. The HasKey, KeyCheck and
 * HostCIDRCheck branches first call AppContainer.INSTANCE.getStore().get(), while the package
 * structure check gets three newly constructed helpers alongside its parameters.
 */
package app.core;

import java.util.List;

import ttp.orbu.sdk.requestvalidator.Request;

public final class CheckFactory {

    public final ServiceContainer provider;

    public CheckFactory(ServiceContainer provider) {
        this.provider = provider;
    }

    public final RuleDefinition createCheck(
            RuleType rule,
            List<UnsignedInt> parameters,
            ManifestStore manifestStore,
            ItemList<Request> replayDatabase
    ) {

        // Every case listed returns directly, so no case falls through; a null rule makes the enum
        // switch throw NullPointerException before any case runs.
        switch (rule) {
            case BlockStart:
                return new BlockStartKey(parameters);
            case BlockEnd:
                return new BlockEndFrame(parameters);
            case CallBlock:
                return new CallBlockRule(parameters);
            case Debugger:
                return new DebugSampler(parameters);
            case HostCheck:
                return new HostCheckMatcher(parameters);
            case SchemeCheck:
                return new SchemeCheckMatcher(parameters);
            case HasPort:
                return new PortPresenceCheck(parameters);
            case PortCheck:
                return new PortCheckRule(parameters);
            case HasUser:
                return new UserPresenceCheck(parameters);
            case UserCheck:
                return new UserCheckMatcher(parameters);
            case HasPassword:
                return new PasswordPresenceCheck(parameters);
            case PasswordCheck:
                return new PasswordCheckRule(parameters);
            case HasPath:
                return new PathPresenceCheck(parameters);
            case PathCheck:
                return new PathRequestValidator(parameters);
            case HasFragment:
                return new FragmentPresenceCheck(parameters);
            case FragmentCheck:
                return new FragmentCheckMatcher(parameters);
            case HasQuery:
                return new QueryPresenceCheck(parameters);
            case HasQueryParam:
                return new QueryParamCheck(parameters);
            case QueryParamCount:
                return new QueryParamCountRule(parameters);
            case QueryParamCheck:
                return new QueryParamCheckMatcher(parameters);
            case MethodCheck:
                return new MethodCheckMatcher(parameters);
            case HasBody:
                return new BodyPresenceCheck(parameters);
            case HasHeader:
                return new HeaderCheck(parameters);
            case HeaderCheck:
                return new HeaderCheckRule(parameters);
            case HasCookies:
                return new CookiesPresenceCheck(parameters);
            case HasCookieName:
                return new CookieNameCheck(parameters);
            case CookieCheck:
                return new CookieCheckRule(parameters);
            case HasProperty:
                // provider.createDatabase() is called anew for each check built here, so two
                // HasProperty checks each trigger their own call.
                return new HasPropertyRule(parameters, provider.createDatabase());
            case PropertyCheck:
                return new TokenPropertyCheckRule(parameters, provider.createDatabase());
            case HasKey:
                // touch the store before creating the check
                AppContainer.INSTANCE.getStore().get();
                return new HasKeyInstruction(parameters, new DefaultKeyParserRepository());
            case KeyCheck:
                // Same store access as the HasKey branch, made before this check and its new
                // DefaultKeyParserRepository are built.
                AppContainer.INSTANCE.getStore().get();
                return new KeyCheckRule(parameters, new DefaultKeyParserRepository());
            case HostCIDRCheck:
                // The CIDR check also follows the store access and gets its own new
                // IpRangeMatcher.
                AppContainer.INSTANCE.getStore().get();
                return new HostCidrCheckInstruction(parameters, new IpRangeMatcher());
            case MatchKeySubset:
                return new KeySubsetValidator(parameters);
            case Sample:
                // The only branch that uses replayDatabase; it makes two separate provider calls
                // for each check.
                return new RequestSampler(parameters, manifestStore, provider.createSigningVerifier(), replayDatabase, provider.createRequestHandler());
            case BucketConfig:
                return new BucketConfigValidator(parameters, manifestStore);
            case Log:
                return new CodeLogRecorder(parameters, manifestStore, provider.createSigningVerifier(), provider.createRequestHandler());
            case MatchFieldKeySubset:
                return new MatchFieldKeySubsetRule(parameters);
            case ValidatePackageManifest:
                return new ManifestValidator(
                        parameters
                );
            case ValidatePackageStructure:
                return new GeckoPackageValidator(
                        parameters,
                        new ManifestDecoder(),
                        new KeyRegistry(),
                        new Base64SignatureVerifier()
                );
            case ValidatePackageFileChecksums:
                return new GeckoFileValidator(parameters);
        }
        // Reached only when rule is a non-null constant that no case above matches, because the
        // switch has no default.
        throw new kotlin.NoWhenBranchMatchedException();
    }
}
