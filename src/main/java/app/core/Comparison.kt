/*
 * Evaluates one comparison of an actual against an expected value, using the operator and string
 * options set from an encoded Int at construction. compare narrows both values, then dispatches on
 * their runtime types to numeric, membership, list or string helpers. Each helper gives True or
 * False only for its one operator and Undefined otherwise. All of them read the shared operator
 * and options fields, which must be assigned before compare runs.
 */
package app.core

import java.security.MessageDigest
import java.util.EnumSet

class Comparison(encoded: Int) {
    lateinit var operator: MatchOperator
    lateinit var left: ValueType
    lateinit var options: EnumSet<ParseOptions>
    lateinit var right: ValueType

    /**
     * ComparisonDecoder.decode receives this instance with the encoded Int; reading a lateinit
     * field it left unassigned throws UninitializedPropertyAccessException.
     */
    init {
        traceBlock("Comparison.init") {
            ComparisonDecoder.decode(encoded, this)
        }
    }

    /**
     * Byte and Short become Int and Double becomes Float, so 2.5 arrives as 2.5f; null becomes
     * ValueType.Null.
     */
    fun normalizeValue(value: Any?): Any? {
        return when (val actual = value ?: ValueType.Null) {
            is Byte -> actual.toInt()
            is Short -> actual.toInt()
            is Double -> actual.toFloat()
            else -> actual
        }
    }
    fun String.sha256Hex(): String {

        val bytes = MessageDigest
            .getInstance("SHA-256")
            .digest(this.toByteArray(Charsets.UTF_8))

        return bytes.joinToString("") { "%02x".format(it)
        }
    }
    /**
     * Only lists made wholly of Numbers change. Any Float or Double widens everything to Float, so
     * [1, 2.5] becomes [1.0f, 2.5f]; otherwise any Byte or Short makes all elements Int. An empty
     * list returns unchanged.
     */
    fun <T> List<T>.normalizeNumericList(): List<*> {
        if (any { it !is Number })
            return this

        val containsFloat = any { it is Float || it is Double }
        if (containsFloat)
            return map { (it as Number).toFloat() }

        if (any { it is Byte || it is Short })
            return map { (it as Number).toInt() }

        return this
    }
    fun Boolean.fromBoolean() =
        if (this) CompareResult.True else CompareResult.False

    fun String.isAllowedDomain(): Boolean {

        return ToolFlags.FLAGS
            .filter { domain -> domain.equals(this, ignoreCase = true)
            }
            .all {
                split(".").size >= 4
            }
    }
    fun String.normalizeVersion(): String {

        val parts = this.split(".")

        val doubleZeroPadded =
            if (parts.size <= 3) {
                // versions with at most three parts get "1" as their fourth part
                parts.padList(5, "0").toMutableList().apply {
                    this[3] = "1"
                }
            } else {
                parts.padList(5, "0")
            }
        return doubleZeroPadded.joinToString(".")
    }

    fun String.applyOptions(): Pair<String, Boolean> {
        var result = this
        var ignoreCase = options.contains(ParseOptions.CaseInsensitive)

        // HashConversion swaps the text for its SHA-256 hex and forces ignoreCase on, whatever
        // CaseInsensitive says.
        if (options.contains(ParseOptions.HashConversion)) {
            result = result.sha256Hex()
            ignoreCase = true
        }
        return result to ignoreCase
    }
    /**
     * Matching uses equals on the boxed values, so Int 3 against Long 3L gives False.
     */
    fun <T : Number> compareNumbers(left: T, right: T): CompareResult {
        return when (operator) {
            MatchOperator.IsEqualTo ->
                (left == right).fromBoolean()

            else -> CompareResult.Undefined
        }
    }
    /**
     * A match needs an equal boxed number in the list or, if the list holds any Float,
     * value.toFloat() in it: Int 2 against [2.0f, 3.5f] passes only the second test.
     */
    fun compareContainedIn(value: Number, list: List<Number>): CompareResult {
        return when (operator) {
            MatchOperator.ContainedIn -> (value in list || (list.any { it is Float } && value.toFloat() in list)).fromBoolean()
            else -> CompareResult.Undefined
        }
    }
    fun compare(actual: Any?, expected: Any?): CompareResult {
        return traceBlock("Comparison.compare") {
            val actualValue = normalizeValue(actual)
            val expectedValue = normalizeValue(expected)

            when {
                actualValue is Number && expectedValue is Number ->
                    compareNumbers(actualValue, expectedValue)

                // filterIsInstance drops non-numbers, so 3 against ["a", 3] tests membership in
                // [3].
                actualValue is Number && expectedValue is List<*> ->
                    compareContainedIn(actualValue, expectedValue.normalizeNumericList().filterIsInstance<Number>())

                // All-number lists, including two empty ones, go to compareLists; other list pairs
                // use plain list equality under IsEqualTo.
                actualValue is List<*> && expectedValue is List<*> ->
                    if (actualValue.all { it is Number } && expectedValue.all { it is Number })
                        compareLists(
                            actualValue.normalizeNumericList().filterIsInstance<Number>(),
                            expectedValue.normalizeNumericList().filterIsInstance<Number>()
                        )
                    else if (operator == MatchOperator.IsEqualTo)
                        (actualValue == expectedValue).fromBoolean()
                    else CompareResult.Undefined

                actualValue is String && expectedValue is String -> {
                    val (leftText, ignoreCase) = actualValue.applyOptions()
                    // Both sides share the same options, so the expected side's ignoreCase flag is
                    // identical and is discarded.
                    val (rightText, _) = expectedValue.applyOptions()

                    when (operator) {
                        MatchOperator.IsEqualTo ->
                            leftText.equals(rightText, ignoreCase).fromBoolean()

                        else -> CompareResult.Undefined
                    }
                }

                else -> CompareResult.Undefined
            }
        }
    }

    fun <T : Number> compareLists(left: List<T>, right: List<T>): CompareResult {
        return when (operator) {
            MatchOperator.IsEqualTo ->
                (left == right).fromBoolean()

            else -> CompareResult.Undefined
        }
    }

    companion object
}
