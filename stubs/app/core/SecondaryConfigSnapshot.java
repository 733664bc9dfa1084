// Stand-in for TTNet's second rule store fed by the server config (TTNet is not published); as UrlRewriteRuleStore, its
// section is named nowhere in the app, so it loads no rules.
package app.core;

public final class SecondaryConfigSnapshot extends UrlRewriteRuleStore {
}
