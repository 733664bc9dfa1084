/*
 * Walks a RuleBlock's rules in order, keeping the index of the next rule in position.
 */
package app.core;

public final class RuleCursor {

    public final RuleBlock ruleSet;

    public int position;

    public final RuleDefinition nextRule() {
        // Returns the rule at position and then advances. Once position reaches the size, it
        // returns null without moving.
        return this.position < this.ruleSet.rules.size() ? this.ruleSet.rules.get(this.position++) : null;
    }

    public RuleCursor(RuleBlock ruleSet) {
        this.ruleSet = ruleSet;
    }

    public final void skipRules(byte count) throws MessageError {
        if (count <= 0)
            throw new MessageError("");
        // Sets position to count - 1 past its current value. From position 2, count 3 sets 4, so
        // nextRule returns index 4. A count of zero or less, or a target past the end, throws
        // MessageError.
        int targetPos = this.position + count - 1;
        if (targetPos < 0 || targetPos >= this.ruleSet.rules.size())
            throw new MessageError("");
        this.position = targetPos;
    }
}
