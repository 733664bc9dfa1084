/*
 * Resolves key paths for parsed instructions. buildRequest hands the key list and value map,
 * together with this repository, to a VariablePathResolver and times the run through StatsUtils.
 * resolveKeyPath is the per-key step: it records each visited key as a (name, found) pair, extends
 * a dotted path in the StringBuilder, and builds an InstructionParserData only at the last key of
 * the path.
 */
package app.core;

import java.util.List;
import java.util.Map;

import kotlin.Pair;
import kotlin.text.StringsKt;

public class DefaultKeyParserRepository implements KeyParserRepository {

    public final String tag = ClassRefs.of(getClass()).getSimpleName();

    public List<Pair<String, Boolean>> pairs;

    public List<Pair<String, Boolean>> getPairs() {
        return this.pairs;
    }

    @Override
    public InstructionParserData buildRequest(List<String> list, Map<String, ? extends Object> map) {
        VariablePathResolver pathResolver = new VariablePathResolver(this, list, map);
        // Resolution runs in VariablePathResolver and is timed as DefaultKeyParserRepository.find.
        return (InstructionParserData) StatsUtils.measureTime("DefaultKeyParserRepository.find", false, null, pathResolver, 6, null);
    }

    public final InstructionParserData resolveKeyPath(
            List<Pair<String, Boolean>> pairs,
            StringBuilder sb,
            Integer num,
            String keyToCheck,
            Object objectToCheck,
            Pair<? extends List<String>, ArrayAccessResult> pair
    ) {
        // A null pairs list skips all bookkeeping; the path and value are still produced.
        if (pairs != null) {
            pairs.add(new Pair(keyToCheck, Boolean.TRUE));
        }
        sb.append("." + keyToCheck);
        // Example: keys [a, b] give lastKeyIndex 1, so only num 1 ends the path; a null num never
        // does.
        int lastKeyIndex = pair.getFirst().size() - 1;
        boolean isEndKeyPath = num != null && num == lastKeyIndex;

        if (isEndKeyPath) {
            ArrayAccessResult arrayAccessResult = pair.getSecond();
            // Drops the leading dot that the first append adds, so ".a.b" becomes "a.b"; the false
            // argument makes the prefix check case-sensitive.
            CharSequence subSequence = StringsKt.startsWith(sb, ".", false) ?
                    sb.subSequence(1, sb.length()) :
                    sb.subSequence(0, sb.length());
            String cleanKeyPathFrom = subSequence.toString();
            // Indexed access applies only when the key was marked as an array access and carries
            // an index.
            boolean isKeyHasArrayElementAccess = arrayAccessResult.isArrayAccess && arrayAccessResult.index != null;
            if (isKeyHasArrayElementAccess && (objectToCheck instanceof List)) {
                if (pairs != null) {
                    // Removes the plain entry added at the start of this call so that the indexed
                    // entry below replaces it.
                    if (!pairs.isEmpty()) {
                        pairs.remove(pairs.size() - 1);
                    }
                }
                // Example: index 3 on a two-element list records ("b[3]", false) and returns the
                // path with a null value.
                if (arrayAccessResult.index >= ((List) objectToCheck).size()) {
                    if (pairs != null) {
                        pairs.add(new Pair(keyToCheck + "[" + arrayAccessResult.index + "]", Boolean.FALSE));
                    }

                    List<Pair<String, Boolean>> listPairs = PairLists.copyPairs(pairs);
                    Pair<String, Object> cleanKeyPathPair = new Pair<>(cleanKeyPathFrom, null);
                    return new InstructionParserData(listPairs, cleanKeyPathPair);
                }

                if (pairs != null) {
                    pairs.add(new Pair(keyToCheck + "[" + arrayAccessResult.index + "]", Boolean.TRUE));
                }
                Object elementFoundAtIndex = ((List) objectToCheck).get(arrayAccessResult.index);

                List<Pair<String, Boolean>> listPairs = PairLists.copyPairs(pairs);
                Pair<String, Object> cleanKeyPathPair = new Pair<>(cleanKeyPathFrom, elementFoundAtIndex);
                return new InstructionParserData(listPairs, cleanKeyPathPair);

            } else {
                // A non-indexed key, or one whose value is not a List, returns the value unchanged
                // and keeps the plain key marked true.
                List<Pair<String, Boolean>> listPairs = PairLists.copyPairs(pairs);
                Pair<String, Object> cleanKeyPathPair = new Pair<>(cleanKeyPathFrom, objectToCheck);
                return new InstructionParserData(listPairs, cleanKeyPathPair);
            }
        }
        // Null tells the caller that more keys remain in the path.
        return null;
    }
}
