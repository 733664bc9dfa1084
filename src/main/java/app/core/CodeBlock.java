/*
 * Reads a block of rule definitions from a resolver starting at index start, checks its shape,
 * then hands the items out through a cursor. The first item must be a BlockStartKey whose
 * blockOffset sets the block length. The remaining items come from DefaultArgs.callWithDefaults on
 * the same resolver, so the resolver's read state picks them. Construction time is reported to
 * PerfTimingReporter.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class CodeBlock {
    public int position;
    public final List<RuleDefinition> items;

    public CodeBlock(RuleDefinitionResolver resolver, int start) throws MessageError {
        Long startTime = PerfTimingReporter.companion.getInstance().currentNanoTime();
        // getPriority() serves as the upper bound: the header needs 48 units, so start 100 needs
        // at least 148.
        if (start + 48 > resolver.getPriority()) {
            throw new MessageError("");
        }
        RuleDefinition element = resolver.resolve(start);
        if (!(element instanceof BlockStartKey)) {
            Objects.toString(element.type);
            throw new MessageError("");
        }
        int length = ((BlockStartKey) element).blockOffset;
        if (length < 2) {
            throw new MessageError("");
        }
        // Each item is allowed 24 units, e.g. length 3 from start 100 needs a bound of at least
        // 172.
        if ((length * 24) + start > resolver.getPriority()) {
            throw new MessageError("");
        }
        List<RuleDefinition> fields = new ArrayList<>();
        fields.add(element);
        IndexRange childRange = MathUtils.range(1, length);
        int s = IterableSizeUtils.sizeOrDefault(childRange, 10);
        ArrayList rest = new ArrayList(s);
        IndexIterator index = childRange.iterator();
        while (index.hasNext) {
            int value = index.nextInt();
            RuleDefinition rule = DefaultArgs.callWithDefaults(resolver, null, 1, null);
            if (rule instanceof BlockStartKey) {
                throw new MessageError("");
            }
            // Only the item at index length - 1 may, and must, be a BlockEndFrame.
            if (value != length - 1) {
                if (rule instanceof BlockEndFrame) {
                    throw new MessageError("");
                }
            } else if (!(rule instanceof BlockEndFrame)) {
                Objects.toString(rule.type);
                throw new MessageError("");
            }
            rest.add(rule);
        }
        fields.addAll(rest);
        this.items = fields;
        PerfTimingReporter.companion.getInstance().recordTiming("CodeBlock.init", startTime, false, null);
    }

    public final void skip(byte i) throws MessageError {
        if (i <= 0) {
            throw new MessageError("");
        }
        // skip(1) leaves the cursor where it is; e.g. position 2 and i 3 give 4, allowed only with
        // at least 5 items.
        int i2 = this.position + i - 1;
        if (i2 > this.items.size() - 1) {
            throw new MessageError("");
        }
        this.position = i2;
    }

    public final RuleDefinition nextItem() {
        List<RuleDefinition> list = this.items;
        // No bounds check: past the end List.get throws, after position has already been
        // incremented.
        int index = this.position;
        this.position = index + 1;
        return list.get(index);
    }
}
