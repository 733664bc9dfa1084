package app.core;

import java.util.List;

public final class RuleSet2 {

    public final List<RuleDefinition> rules;

    @SuppressWarnings("unchecked")
    public RuleSet2(List<? extends RuleDefinition> r) {
        this.rules = (List<RuleDefinition>) r;
    }
}
