package app.core

import kotlin.math.max

/**
 * Evaluates one comparison between two operands. Every case that cannot be compared, including an
 * unparsable numeric string, yields CompareResult.Undefined rather than throwing.
 */
class ComparisonEvaluator(
    val evaluator: Comparison,
    val left: Any?,
    val right: Any?
) : ArityFunction<Any?>(0), () -> Any? {

    /**
     * Both operands are normalized first, so each type check below sees the normalized form and
     * not the raw left/right values.
     */
    override fun invoke(): Any? {
        val lhsNorm = evaluator.normalizeValue(left)
        val rhsNorm = evaluator.normalizeValue(right)

        return try {

            // A null operand answers only IsEqualTo: two nulls are True, and null against a value
            // is False. Every other operator gives Undefined.
            if (lhsNorm == ValueType.Null || rhsNorm == ValueType.Null) {
                return when (evaluator.operator) {
                    MatchOperator.IsEqualTo -> if (lhsNorm == ValueType.Null && rhsNorm == ValueType.Null)
                        CompareResult.True
                    else if (lhsNorm != ValueType.Null || rhsNorm != ValueType.Null)
                        CompareResult.False
                    else
                        CompareResult.Undefined

                    else -> CompareResult.Undefined
                }
            }

            // Booleans have no ordering, so only equality is answered.
            if (lhsNorm is Boolean && rhsNorm is Boolean) {
                return when (evaluator.operator) {
                    MatchOperator.IsEqualTo -> evaluator.fromBoolean(lhsNorm == rhsNorm)
                    else -> CompareResult.Undefined
                }
            }

            if (lhsNorm is Int && rhsNorm is Int) {
                return evaluator.compareNumbers(lhsNorm, rhsNorm)
            }

            // A numeric string on the other side is parsed before comparing, e.g. 5 against "7"
            // compares 5 with 7. Text that does not parse throws NumberFormatException, which the
            // outer catch turns into Undefined.
            if (lhsNorm is Int && rhsNorm is String) {
                val parsedRhs = Integer.parseInt(rhsNorm)
                return evaluator.compareNumbers(lhsNorm, parsedRhs)
            }

            if (lhsNorm is String && rhsNorm is Int) {
                val parsedLhs = Integer.parseInt(lhsNorm)
                return evaluator.compareNumbers(parsedLhs, rhsNorm)
            }

            if (lhsNorm is Float && rhsNorm is Float) {
                return evaluator.compareNumbers(lhsNorm, rhsNorm)
            }

            // Same rule as the Int case: toFloat throws NumberFormatException on bad text, which
            // is caught below.
            if (lhsNorm is Float && rhsNorm is String) {
                val parsedRhs = rhsNorm.toFloat()
                return evaluator.compareNumbers(lhsNorm, parsedRhs)
            }

            if (lhsNorm is String && rhsNorm is Float) {
                val parsedLhs = lhsNorm.toFloat()
                return evaluator.compareNumbers(parsedLhs, rhsNorm)
            }

            if (lhsNorm is String && rhsNorm is String) {
                // The left string may come back rewritten, together with the case-sensitivity flag
                // that every string operator below uses.
                val lhsParsed = evaluator.isAllowedDomain(lhsNorm as String)
                val matchFile = lhsParsed.first
                val ignoreCase = lhsParsed.second


                return when (evaluator.operator) {
                    MatchOperator.IsEqualTo -> evaluator.fromBoolean(matchFile.equals(rhsNorm as String, ignoreCase))
                    MatchOperator.StartsWith -> {
                        // An empty prefix or suffix always matches.
                        if ((rhsNorm as String).isEmpty()) CompareResult.True
                        else evaluator.fromBoolean(matchFile.startsWith(rhsNorm as String, ignoreCase))
                    }

                    MatchOperator.EndsWith -> {
                        if ((rhsNorm as String).isEmpty()) CompareResult.True
                        else evaluator.fromBoolean(matchFile.endsWith(rhsNorm as String, ignoreCase))
                    }

                    MatchOperator.Contains -> {
                        // Unlike StartsWith and EndsWith, an empty needle is a non-match here.
                        if ((rhsNorm as String).isEmpty()) CompareResult.False
                        else evaluator.fromBoolean(matchFile.contains(rhsNorm as String, ignoreCase))
                    }

                    MatchOperator.OrderedCompareTo -> {
                        // Ordering is only defined case-sensitively, on two non-empty strings that
                        // both pass isAllowedDomain2.
                        if (ignoreCase || matchFile.isEmpty() || (rhsNorm as String).isEmpty())
                            CompareResult.Undefined
                        else if (!evaluator.isAllowedDomain2(matchFile) || !evaluator.isAllowedDomain2(rhsNorm as String))
                            CompareResult.Undefined
                        else {
                            var str1 = matchFile
                            var localstr1 = rhsNorm as String

                            // When both sides carry the same tag, the tag becomes ".0" on each
                            // side, so equal bases compare equal.
                            if (str1.contains("-TC", ignoreCase = true) && localstr1.contains("-TC", ignoreCase = true)) {
                                str1 = str1.replace("-TC", ".0", ignoreCase = true)
                                localstr1 = localstr1.replace("-TC", ".0", ignoreCase = true)
                            } else if (str1.contains("-RC", ignoreCase = true) && localstr1.contains("-RC", ignoreCase = true)) {
                                str1 = str1.replace("-RC", ".0", ignoreCase = true)
                                localstr1 = localstr1.replace("-RC", ".0", ignoreCase = true)
                            } else if (str1.contains("-TC", ignoreCase = true) || localstr1.contains("-TC", ignoreCase = true)
                                || str1.contains("-RC", ignoreCase = true) || localstr1.contains("-RC", ignoreCase = true)
                            ) {
                                // Only one side is tagged here. The untagged side goes through
                                // normalizeVersion, and the tag on the other side is then
                                // replaced.
                                if (!(str1.contains("-RC", ignoreCase = true) || str1.contains("-TC", ignoreCase = true))) {
                                    val normalizeVersion = evaluator.normalizeVersion(str1)
                                    str1 = normalizeVersion
                                } else {
                                    // Reaching here with both sides tagged means one is "-TC" and
                                    // the other "-RC". Such versions are not ordered against each
                                    // other.
                                    if ((localstr1 as String).contains("-RC", ignoreCase = true) || localstr1.contains(
                                            "-TC",
                                            ignoreCase = true
                                        )
                                    )
                                        return CompareResult.Undefined
                                    val normalizeVersion = evaluator.normalizeVersion(localstr1)
                                    localstr1 = normalizeVersion
                                }
                                // Example: "2.1-RC" becomes "2.1.0".
                                str1 = str1.replace("-RC", ".0", ignoreCase = true).replace("-TC", ".0", ignoreCase = true)
                                localstr1 = localstr1.replace("-RC", ".0", ignoreCase = true).replace("-TC", ".0", ignoreCase = true)
                            }

                            // Text that does not split into version parts cannot be ordered.
                            val parse1 = str1.parseVersionParts() ?: return CompareResult.Undefined
                            val parse2 = localstr1.parseVersionParts() ?: return CompareResult.Undefined

                            // The shorter list is padded with zeros, so "1.2" and "1.2.0" compare
                            // as [1,2,0] and [1,2,0], giving OrderedSame.
                            val maxLen = max(parse1.size, parse2.size)
                            val l1 = parse1.padList(maxLen, 0)
                            val l2 = parse2.padList(maxLen, 0)
                            val res = l1.compareVersions(l2)

                            if (res < 0) CompareResult.OrderedAscending
                            else {
                                if (res > 0) CompareResult.OrderedDescending
                                else CompareResult.OrderedSame
                            }
                        }
                    }

                    MatchOperator.Matches -> {
                        // An empty pattern would match everything, so it yields Undefined instead.
                        if ((rhsNorm as String).isNullOrEmpty()) {
                            CompareResult.Undefined
                        } else {
                            // An invalid pattern throws while compiling, and getOrElse turns that
                            // into Undefined. containsMatchIn succeeds on a match anywhere in the
                            // string, not only on the whole string.
                            runCatching {
                                val regexOptions = mutableSetOf<RegexOption>()
                                if (ignoreCase) regexOptions.add(RegexOption.IGNORE_CASE)
                                val regex = Regex(pattern = rhsNorm as String, options = regexOptions)
                                evaluator.fromBoolean(regex.containsMatchIn(input = matchFile))
                            }.getOrElse { CompareResult.Undefined }
                        }
                    }

                    else -> CompareResult.Undefined
                }
            }

            if (lhsNorm is List<*> && rhsNorm is List<*>) {
                val lhsList = evaluator.normalizeNumericList(lhsNorm as List<*>)
                // The element type is inferred from the first element only. An empty list keeps
                // the declared left type.
                var inferredLeftType = evaluator.left
                if (lhsList.isNotEmpty()) {
                    val sample = lhsList[0]
                    if (sample is Boolean)
                        inferredLeftType = ValueType.ArrayOfBooleans
                    else if (sample is Int)
                        inferredLeftType = ValueType.ArrayOfInt32s
                    else if (sample is Double || sample is Float)
                        inferredLeftType = ValueType.ArrayOfFloats
                }
                val rhsList = rhsNorm as List<*>

                if (inferredLeftType == ValueType.ArrayOfBooleans && evaluator.right == ValueType.ArrayOfBooleans) {
                    val parsedLhs = lhsList.filterIsInstance<Boolean>()
                    // Every element must have the expected type. A single stray element makes the
                    // whole comparison Undefined.
                    if (parsedLhs.size != lhsList.size)
                        return CompareResult.Undefined
                    val parsedRhs = rhsList.filterIsInstance<Boolean>()
                    if (parsedRhs.size != rhsList.size)
                        return CompareResult.Undefined
                    return when (evaluator.operator) {
                        MatchOperator.IsEqualTo -> evaluator.fromBoolean(parsedLhs == parsedRhs)
                        else -> CompareResult.Undefined
                    }
                }

                if (inferredLeftType == ValueType.ArrayOfInt32s && evaluator.right == ValueType.ArrayOfInt32s) {
                    val typedLhs = lhsList.filterIsInstance<Int>()
                    if (typedLhs.size != lhsList.size)
                        return CompareResult.Undefined
                    val typedRhs = rhsList.filterIsInstance<Int>()
                    if (typedRhs.size != rhsList.size)
                        return CompareResult.Undefined
                    return evaluator.compareLists(typedLhs, typedRhs)
                }

                if (inferredLeftType == ValueType.ArrayOfFloats && evaluator.right == ValueType.ArrayOfFloats) {
                    val typedLhs = lhsList.filterIsInstance<Float>()
                    if (typedLhs.size != lhsList.size)
                        return CompareResult.Undefined
                    val typedRhs = rhsList.filterIsInstance<Float>()
                    if (typedRhs.size != rhsList.size)
                        return CompareResult.Undefined
                    return evaluator.compareLists(typedLhs, typedRhs)
                }

                // Inference never produces ArrayOfStrings, so this branch needs a declared left
                // type of ArrayOfStrings and a first element that is not Boolean, Int, Float or
                // Double.
                if (inferredLeftType == ValueType.ArrayOfStrings && evaluator.right == ValueType.ArrayOfStrings) {
                    val typedLhs = lhsList.filterIsInstance<String>()
                    if (typedLhs.size != lhsList.size)
                        return CompareResult.Undefined

                    val typedRhs = rhsList.filterIsInstance<String>()
                    if (typedRhs.size != rhsList.size)
                        return CompareResult.Undefined

                    var ignoreCase = evaluator.options.contains(ParseOptions.CaseInsensitive)
                    var processedLhs = typedLhs
                    // Hashing applies to the left list only, and forces a case-insensitive
                    // comparison so that the hex digests match either letter case on the right.
                    if (evaluator.options.contains(ParseOptions.HashConversion)) {
                        processedLhs = typedLhs.map { item -> evaluator.sha256Hex(item) }.also {
                            ignoreCase = true
                        }
                    }

                    val (stringLhs, ignoreCaseFlag) = Pair(processedLhs, ignoreCase)
                    return when (evaluator.operator) {
                        // Equality is element by element and depends on order: ["a","b"] does not
                        // equal ["b","a"].
                        MatchOperator.IsEqualTo -> evaluator.fromBoolean(
                            if (ignoreCaseFlag) stringLhs.toLowerCaseAll() == typedRhs.toLowerCaseAll()
                            else stringLhs == typedRhs
                        )

                        else -> CompareResult.Undefined
                    }
                }

                return CompareResult.Undefined
            }

            // A scalar against a list supports only membership. The list's declared type must
            // match the scalar's type, and every element must have that type.
            if (rhsNorm is List<*>) {
                val listRhs = rhsNorm as List<*>

                if (lhsNorm is Boolean) {
                    return when (evaluator.right) {
                        ValueType.ArrayOfBooleans -> {
                            val filteredValues = listRhs.filterIsInstance<Boolean>()
                            if (filteredValues.size != listRhs.size)
                                return CompareResult.Undefined
                            val boolVal = lhsNorm as Boolean
                            return when (evaluator.operator) {
                                MatchOperator.ContainedIn -> evaluator.fromBoolean(filteredValues.contains(boolVal))
                                else -> CompareResult.Undefined
                            }
                        }
                        else -> CompareResult.Undefined
                    }
                }

                if (lhsNorm is Int) {
                    return when (evaluator.right) {
                        ValueType.ArrayOfInt32s -> {
                            val numericValues = listRhs.filterIsInstance<Int>()
                            if (numericValues.size != listRhs.size)
                                return CompareResult.Undefined
                            evaluator.compareContainedIn(lhsNorm as Int, numericValues)
                        }
                        else -> CompareResult.Undefined
                    }
                }

                if (lhsNorm is Float) {
                    return when (evaluator.right) {
                        ValueType.ArrayOfFloats -> {
                            val floatValues = listRhs.filterIsInstance<Float>()
                            if (floatValues.size != listRhs.size)
                                return CompareResult.Undefined
                            evaluator.compareContainedIn(lhsNorm as Float, floatValues)
                        }
                        else -> CompareResult.Undefined
                    }
                }

                if (lhsNorm is String) {
                    return when (evaluator.right) {
                        ValueType.ArrayOfStrings -> {
                            val stringValues = listRhs.filterIsInstance<String>()
                            if (stringValues.size != listRhs.size)
                                return CompareResult.Undefined

                            // The same rewrite and case flag are used as for string-to-string
                            // comparison.
                            val result = evaluator.isAllowedDomain(lhsNorm as String)
                            val lhsProcessed = result.first
                            val useIgnoreCase = result.second

                            return when (evaluator.operator) {
                                MatchOperator.ContainedIn -> evaluator.fromBoolean(
                                    stringValues.containsIgnoreCase(
                                        lhsProcessed,
                                        useIgnoreCase
                                    )
                                )
                                else -> CompareResult.Undefined
                            }
                        }
                        else -> CompareResult.Undefined
                    }
                }

                return CompareResult.Undefined
            }

            return CompareResult.Undefined

        } catch (nfe: NumberFormatException) {
            return CompareResult.Undefined
        }
    }
}
