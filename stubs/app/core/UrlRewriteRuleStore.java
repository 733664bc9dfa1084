// Stand-in for TTNet's URL-rewrite rule store (TTNet is not published): the rules in match order and a default rule.
// The section of the server config its rules come from is named nowhere in the app, so load() finds none and the
// store stays without rules (TncConfigUpdater then switches it off).
package app.core;

import android.util.Pair;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

public class UrlRewriteRuleStore {
    public final AtomicBoolean enabled = new AtomicBoolean(true);
    public final List<Pair<ConfigKey, RuleEntry>> rules = new ArrayList<>();
    public volatile RuleEntry defaultRule;

    /** Whether config carried rules for this store. */
    public boolean load(JSONObject config) {
        return false;
    }
}
