/*
 * Rule metadata made from a module name and a language tag. version is a mutable field that stays
 * null until set, and getNullValue() always returns null, so ExclusionVersionCondition rejects any
 * RuleContext.
 */
package app.core;

public final class RuleContext implements RuleMeta {
    public final String languageTag;
    public final String moduleName;
    public String version;

    public RuleContext(String str, String str2) {
        this.moduleName = str;
        this.languageTag = str2;
    }

    @Override
    public final String getLanguageTag() {
        return this.languageTag;
    }

    @Override
    public final String getModuleName() {
        return this.moduleName;
    }

    @Override
    public final String getNullValue() {
        return null;
    }

    @Override
    public final String getVersion() {
        return this.version;
    }
}
