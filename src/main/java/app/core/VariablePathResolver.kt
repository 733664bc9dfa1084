/*
 * Resolves a "$"-rooted path of segments against a variables map, walking nested maps key by key
 * while context.pairs records the steps matched. A trailing index is split off first; bracketed
 * segments met mid-path are tried as named map entries instead. At each found key, resolveKeyPath
 * may supply the answer; otherwise nested maps are entered, and a leaf, a null or a missing key
 * ends the walk with the path so far. Because pairs lives on the shared context, calls on one
 * context should run one at a time.
 */
package app.core

/** attempts to resolve dictionary keys or array patterns from ordered path parts */
class VariablePathResolver(
    val context: DefaultKeyParserRepository,
    val segments: List<String>,
    val variables: Map<String, Any?>) : ArityFunction<InstructionParserData>(0), () -> InstructionParserData {

    /**
     * Resolves a "$"-rooted path against variables. Any failure is logged and rethrown as
     * ResolutionException.
     */
    override fun invoke(): InstructionParserData {
        // Every step runs inside runCatching, so an exception from parsing, lookup or
        // resolveKeyPath reaches the handler at the end. Early results leave through
        // return@runCatching.
        return runCatching {
            // The pairs list is shared state on context and collects the matched path, so it is
            // reset on every call.
            context.pairs?.clear()
            // Holds the segments to walk and whether, and at which index, a trailing bracket was
            // split off. Later steps read both halves.
            val hasArrayAccess: Pair<List<String>, ArrayAccessResult>
            // A trailing "[n]" is split off only when the path has more than one segment. For
            // example, ["$","items[2]"] becomes ["$","items"] with index 2.
            if (segments.size > 1 && segments[segments.size - 1].endsWith(']')) {
                val tailPart = segments[segments.size - 1]
                // The match's first group is taken as the index text, and the match start marks
                // where the array name ends.
                val patternApply = PairLists.primarySource.value.matcher(tailPart)
                if (patternApply.find() == true) {

                    // If the first group took no part in the match, the index stays null while the
                    // access is still flagged.
                    val findResult = patternApply.group(1)
                    // A non-numeric index throws here. runCatching below turns that into a logged
                    // ResolutionException.
                    val arrayIndex = findResult?.let { nonNullIndex ->
                        nonNullIndex.let { Integer.parseInt(it) }
                    }
                    val arrayName = tailPart.substring(0, patternApply.start())
                    val newTail = ArrayList(ListUtils4.subListTo(segments, segments.size - 1)).apply { add(arrayName) }
                    val arrayAccess = ArrayAccessResult(true, arrayIndex)

                    hasArrayAccess = Pair(newTail, arrayAccess)
                } else {
                    // A bracketed tail that the pattern does not match is walked as it stands, so
                    // the mid-path bracket branch below may still handle it.
                    val arrayAccess = ArrayAccessResult(false, null)
                    hasArrayAccess = Pair(segments, arrayAccess)
                }
            } else {
                val arrayAccess = ArrayAccessResult(false, null)
                hasArrayAccess = Pair(segments, arrayAccess)
            }

            val isRoot = hasArrayAccess.first
            // A path needs the "$" root and at least one key. Anything else resolves to empty
            // data.
            if (isRoot.size >= 2 && isRoot[0] == "$") {
                // dictMap is the map at the current depth. It starts at variables and is replaced
                // only on descending into a nested map.
                var dictMap = variables
                // The builder is made on the first resolveKeyPath call and then shared by every
                // later step of this call.
                val appendPairs = lazy { StringBuilder() }
                for (index in 1 until isRoot.size) {
                    val keyOrIndex = isRoot[index]

                    // direct key match
                    if (dictMap.containsKey(keyOrIndex)) {
                        // containsKey is checked before get, so a key stored with a null value
                        // counts as found and ends the walk. A truly missing key goes on to the
                        // bracket check.
                        val valueAtKey = dictMap[keyOrIndex]

                        val keyResolved: InstructionParserData? =
                            context.resolveKeyPath(context.pairs, appendPairs.value, index, keyOrIndex, valueAtKey, hasArrayAccess)
                        // A non-null result from resolveKeyPath ends the walk. Otherwise a nested
                        // map is descended into, and any other value stops the walk at this index.
                        if (keyResolved != null) return@runCatching keyResolved
                        when (valueAtKey) {
                            is Map<*, *> -> {
                                @Suppress("UNCHECKED_CAST")
                                dictMap = valueAtKey as Map<String, Any?>
                                continue
                            }
                            // A null and a scalar give the same result: appendPairs completes the
                            // pairs from this index, and toPathList turns them into the path. With
                            // no pairs list, the path is null.
                            null -> {
                                return@runCatching InstructionParserData(context.pairs?.let {
                                    PairLists.appendPairs(index, hasArrayAccess.first, it, hasArrayAccess.second)
                                    ListUtils4.toPathList(it)
                                }, null)
                            }
                            else -> {
                                return@runCatching InstructionParserData(context.pairs?.let {
                                    PairLists.appendPairs(index, hasArrayAccess.first, it, hasArrayAccess.second)
                                    ListUtils4.toPathList(it)
                                }, null)
                            }
                        }
                    }

                    // a bracketed segment is only split here when the tail was not split already
                    val isArray = !hasArrayAccess.second.isArrayAccess && keyOrIndex.endsWith(']')

                    // This is the first key that is not found. It is recorded as unmatched, and
                    // the path built so far is returned.
                    if (!isArray) {
                        // The missing key is added as false before appendPairs runs, so the
                        // returned path ends with it as the unmatched step.
                        context.pairs?.add((keyOrIndex to false))
                        return@runCatching InstructionParserData(context.pairs?.let {
                            PairLists.appendPairs(index, hasArrayAccess.first, it, hasArrayAccess.second)
                            ListUtils4.toPathList(it)
                        }, null)
                    }

                    // split the segment into the map key and the bracketed entry key
                    val matchArray = PairLists.secondarySource.value.matcher(keyOrIndex)
                    // A segment without a bracket match moves on to the next segment.
                    if (!matchArray.find()) continue

                    val arrayKey = keyOrIndex.substring(0, matchArray.start())
                    val rawIndex = matchArray.group(1).orEmpty()

                    val arrayValue = dictMap[arrayKey]
                    // Only a map under arrayKey is tried. A list, a scalar, no value or a missing
                    // entry leaves dictMap as it is and moves to the next segment.
                    if (arrayValue is Map<*, *>) {
                        @Suppress("UNCHECKED_CAST")
                        val namedArrayMap = arrayValue as Map<String, Any?>

                        // The bracket text is used as a string key into a map, so "a[b]" looks up
                        // the entry "b" inside map "a".
                        val fromNamed = namedArrayMap[rawIndex]
                        if (fromNamed != null) {
                            // A null from resolveKeyPath also continues with the next segment,
                            // still at the current map level rather than inside the named entry.
                            return@runCatching context.resolveKeyPath(
                                context.pairs,
                                appendPairs.value,
                                index,
                                keyOrIndex,
                                fromNamed,
                                hasArrayAccess
                            ) ?: continue
                        }
                    }
                }
            }

            // This is reached when the walk consumes every segment without returning, or when the
            // path is not rooted at "$".
            InstructionParserData(null, null)
        }.getOrElse { error ->
            ErrorReporter.sink.error(error.message, context.logTag, error)
            // Logging comes first, so the failure is recorded under the context's tag even when
            // the caller catches ResolutionException.
            throw ResolutionException(error)
        }
    }
}
