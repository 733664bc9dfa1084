/*
 * Rule type codes that are compared against bits 16-25 of a RuleDefinition header, a range that
 * holds at most 0x3FF. RuleTypeLookup turns a code back into a constant.
 */
package app.core;

public enum RuleType {

    /**
     * Block structure uses codes 0x01 to 0x03. Codes 0x04 to 0x0E are unassigned, so
     * RuleTypeLookup returns null for them.
     */
    BlockStart(0x01),
    BlockEnd(0x02),
    CallBlock(0x03),

    /**
     * Sits alone at 0x0F, just below the contiguous range that starts at 0x10.
     */
    Debugger(0x0F),

    /**
     * Request inspection
     */
    HostCheck(0x10),
    SchemeCheck(0x11),
    HasPort(0x12),
    PortCheck(0x13),
    HasUser(0x14),
    UserCheck(0x15),
    HasPassword(0x16),
    PasswordCheck(0x17),
    HasPath(0x18),
    PathCheck(0x19),
    HasFragment(0x1A),
    FragmentCheck(0x1B),
    HasQuery(0x1C),
    HasQueryParam(0x1D),
    QueryParamCount(0x1E),
    QueryParamCheck(0x1F),
    MethodCheck(0x20),
    HasBody(0x21),
    HasHeader(0x22),
    HeaderCheck(0x23),
    HasCookies(0x24),
    HasCookieName(0x25),
    CookieCheck(0x26),
    HasProperty(0x27),
    PropertyCheck(0x28),

    HasKey(0x29),
    KeyCheck(0x2A),

    /**
     * Sampling & side-effects
     */
    Sample(0x2B),
    BucketConfig(0x2C),
    Log(0x2D),

    /**
     * Codes continue without gaps from 0x10 through 0x33.
     */
    MatchKeySubset(0x2E),
    HostCIDRCheck(0x2F),
    MatchFieldKeySubset(0x30),

    ValidatePackageManifest(0x31),
    ValidatePackageStructure(0x32),
    ValidatePackageFileChecksums(0x33);

    public static final RuleTypeLookup companion = new RuleTypeLookup();

    public final int code;

    RuleType(int c) {
        this.code = c;
    }
}
