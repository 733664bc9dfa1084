/*
 * Rule of type HostCIDRCheck that holds its operands and a CIDR matcher and evaluates by running a
 * timed host check.
 */
package app.core;

import java.util.List;

public final class HostCidrCheckInstruction extends RuleDefinition {
   public final CidrMatcher checker;

   public HostCidrCheckInstruction(List<UnsignedInt> operands, CidrMatcher checker) {
      super(RuleType.HostCIDRCheck, operands);
      this.checker = checker;
   }

   @Override
   public CompareResult evaluate(ValueReader out, ValidationRequestContext ctx) {
      // Timed under the label shown; the CheckHostAllowedTask gets this rule, the reader and the
      // context, and its result is cast to CompareResult.
      return (CompareResult)StatsUtils.measureTime$default("HostCIDRCheckInstruction.run", false, null, new CheckHostAllowedTask(this, out, ctx), 6, null);
   }
}
