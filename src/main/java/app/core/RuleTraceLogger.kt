/*
 * Builds a human-readable trace of a rule run. onProgress must come first: it clears the stored
 * error and starts a fresh text buffer headed by the request and data set ids. Until then the
 * buffer is null, so onRequestComplete and onError add nothing to it. Each completed rule appends
 * one indented line with its flags, expected result, type, arguments and outcome, plus numbered
 * pass or fail lines for token extractors, and onError appends the result's class name and keeps
 * the throwable. describeRule separately renders a single rule with its arguments read through the
 * value reader.
 */
package app.core

import java.util.Locale
import ttp.orbu.sdk.requestvalidator.OrbuResult

internal class RuleTraceLogger : RuleRunCallback {

    /**
     * Null until onProgress runs; each onProgress replaces it, so the trace covers only the latest
     * request.
     */
    private var log: StringBuilder? = null
    /**
     * Last throwable passed to onError; onProgress resets it to null.
     */
    private var error: Throwable? = null

    /**
     * Renders the rule's action, adding operand2 in parentheses only for JumpIf and ReturnCodeIf,
     * e.g. a JumpIf with operand2 4 gets (4) after its action text.
     */
    private fun describeFlags(c: RuleDefinition): String {
        return StringBuilder().apply {
            append(c.action.toString())
            val actionCode = c.action.code
            if (actionCode == RuleAction.JumpIf.code || actionCode == RuleAction.ReturnCodeIf.code) {
                append("(")
                append(c.operand2)
                append(")")
            }
        }.toString()
    }

    /**
     * Skips appending when no run has started, but still stores the error.
     */
    override fun onError(result: OrbuResult, error: Throwable?) {
        log?.run {
            this.append(result::class.java.simpleName)
                .append("\n")
        }
        this.error = error

    }

    override fun onProgress(
        requestId: Int,
        dataSetId: Int
    ) {
        this.error = null
        this.log = StringBuilder("DataFlowID $requestId -> $dataSetId\n")

    }

    /**
     * The when takes the first matching branch, so a rule that matches several of these types is
     * described by the earliest one; unmatched types print only their name in brackets.
     */
    override fun describeRule(c: RuleDefinition, sink: ValueReader): String {
        val name = c.type.name
        return when (c) {
            is BlockStartKey -> "[$name: instructions: ${c.blockOffset}, API: ${c.base}]"

            is CallBlockRule -> "[$name offset: ${c.callBlockIndex}]"

            is HashCashChallenge -> {
                val operands = StringBuilder()
                // The left operand is left out when it formats to an empty string, e.g. for a
                // value type formatValue does not handle; the separator and right operand are
                // always added.
                val leftValue = formatValue(sink, c.valueSource, c.nonceData.leftType(), c.leftOperand())
                if (leftValue.isNotEmpty()) {
                    operands.append(" ")
                    operands.append(leftValue)
                }
                operands.append(" ").append(c.nonceData.separator()).append(" ")
                    .append(formatValue(sink, c.valueSource, c.nonceData.rightType(), c.rightOperand()))
                "${describeFlags(c)}($name($operands) = ${c.getOperandText("")})"
            }

            is CheckRule -> {
                // Only name, key and value checks show their first string argument in quotes;
                // other checks show empty parentheses.
                val argument = if (c !is NameCheckRule && c !is KeyCheckRule && c !is ValueCheckRule) ""
                else " \"${c.readFirstString(sink)}\""
                "${describeFlags(c)}($name($argument) = ${c.getOperandText("")})"
            }

            is BucketFrequencyRule -> {
                // The bucket id is lowercased with the root locale and trimmed, the same
                // normalisation the report and lookup branches apply.
                val bucketId = c.readFirstString(sink).lowercase(Locale.ROOT).trim()
                val frequencyType = Frequency.typeOf(c.readInt(sink, c.entries[2].value))
                // Once and Always are objects printed as they are; count, interval, daily and
                // session frequencies are read from the value reader, and an unrecognised type
                // prints null.
                val frequency: Frequency? = when (frequencyType) {
                    OnceFrequency::class -> OnceFrequency
                    AlwaysFrequency::class -> AlwaysFrequency
                    CountFrequency::class -> c.readCountFrequency(sink)
                    IntervalFrequency::class -> c.readIntervalFrequency(sink)
                    DailyFrequency::class -> c.readDailyFrequency(sink)
                    SessionFrequency::class -> c.readSessionFrequency(sink)
                    else -> null
                }
                "${describeFlags(c)} ($name(bucketId: $bucketId; frequencyType: $frequencyType; frequency: $frequency) = ${c.getOperandText("")})"
            }

            is BucketReportRule -> {
                val bucketId = c.readFirstString(sink).lowercase(Locale.ROOT).trim()
                val reasonCode = c.readInt(sink, c.entries[2].value)
                val genericMask = c.readInt(sink, c.entries[3].value)
                val specificMask = c.readInt(sink, c.entries[4].value)
                // Both masks are expanded into lists of payload items for display.
                val genericItems = GenericPayloadItem.fromMask(genericMask)
                val specificItems = SpecificPayloadItem.fromMask(specificMask)
                "${describeFlags(c)} ($name(bucketId: $bucketId; reasonCode: $reasonCode; genericPayloadItems: $genericItems" +
                    "; specificPayloadItems: $specificItems) = ${c.getOperandText("")})"
            }

            is TextArgumentRule ->
                "${describeFlags(c)} ($name( \"${c.readTextArgument(sink)}\") = ${c.getOperandText("")})"

            is StringArgumentRule ->
                "${describeFlags(c)} ($name( \"${c.readFirstString(sink)}\") = ${c.getOperandText("")})"

            is BucketLookupRule -> {
                val bucketId = c.readFirstString(sink).lowercase(Locale.ROOT).trim()
                // When the registry has no bucket for the id, bucketId and frequencyId print as
                // null.
                val bucket = c.bucketRegistry.lookup(bucketId)
                "${describeFlags(c)} ($name( actualBucketId: $bucketId; bucketId: ${bucket?.id}; frequencyId: ${bucket?.frequency?.id}) = ${c.getOperandText("")})"
            }

            is ArgumentRule ->
                "${describeFlags(c)} ($name(${c.readArgumentValue(sink)}) = ${c.getOperandText("")})"

            is ManifestLoadRule -> {
                val schemaType = SchemaType.fromCode(c.readInt(sink, c.entries[1].value))
                val cachePolicy = ManifestCachePolicy.fromCode(c.readInt(sink, c.entries[2].value))
                val packageMode = PackageMode.fromCode(c.readInt(sink, c.entries[3].value))
                "${describeFlags(c)} ($name(${schemaType.name.uppercase(Locale.ROOT)}, ${cachePolicy.name.uppercase(Locale.ROOT)}, " +
                    "${packageMode.name.uppercase(Locale.ROOT)}) = ${c.getOperandText("")})"
            }

            is ManifestStepRule -> {
                // An unknown step result code prints as null through the safe call, while the
                // other lookups here are used directly.
                val stepResult = StepResult.fromCode(c.readInt(sink, c.entries[1].value))
                val options = ValidationOption.fromMask(c.readInt(sink, c.entries[2].value))
                val cachePolicy = ManifestCachePolicy.fromCode(c.readInt(sink, c.entries[3].value))
                val packageMode = PackageMode.fromCode(c.readInt(sink, c.entries[4].value))
                // Option names are uppercased and joined with commas, without spaces, inside
                // square brackets.
                val optionsText = options.joinToString(",", "[", "]") { it.name.uppercase(Locale.ROOT) }
                "${describeFlags(c)} ($name(${stepResult?.name?.uppercase(Locale.ROOT)}, $optionsText, " +
                    "${cachePolicy.name.uppercase(Locale.ROOT)}, ${packageMode.name.uppercase(Locale.ROOT)}) = ${c.getOperandText("")})"
            }

            is GeckoFileValidator -> {
                // Reads the same entry slots as GeckoFileValidator.evaluate, so the trace shows
                // the file limit, scale, step result and package mode that it uses.
                val maxFiles = c.readFloat(sink, c.entries[1].value)
                val scale = c.readFloat(sink, c.entries[2].value)
                val stepResult = StepResult.fromCode(c.readInt(sink, c.entries[3].value))
                val packageMode = PackageMode.fromCode(c.readInt(sink, c.entries[4].value))
                "${describeFlags(c)} ($name($maxFiles, $scale, ${stepResult?.name?.uppercase(Locale.ROOT)}, " +
                    "${packageMode.name.uppercase(Locale.ROOT)}) = ${c.getOperandText("")})"
            }

            else -> "[$name]"
        }
    }

    /**
     * Empty for Continue rules; otherwise the result value, prefixed with ! when the comparison is
     * NotEqual, e.g. result 3 with NotEqual and suffix " " gives "!3 ".
     */
    private fun RuleDefinition.getOperandText(suffix: String): String =
        if (action == RuleAction.Continue) "" else when (resultKind) {
            ComparisonResult.NotEqual -> "!$result$suffix"
            else -> "$result$suffix"
        }

    /**
     * Each entry becomes a line numbered from 1 and indented one level deeper than its rule: at
     * depth 1 the first passing item is four spaces then 1 Passed(item).
     */
    private fun StringBuilder.appendCheckResults(indent: Int, checkResults: List<Pair<String, Boolean>>) {
        checkResults.forEachIndexed { index, (item, passed) ->
            val n = index + 1
            append("\n")
            append("  ".repeat(indent + 1))
            append(n)
            append(" ")
            append(if (passed) "Passed" else "Failed")
            append("(")
            append(item)
            append(")")
        }
    }

    private fun formatValue(
        sink: ValueReader,
        b: Byte,
        valueType: ValueType,
        id: Int
    ): String {
        // Int32 and Float treat the id itself as the value, read unsigned: for -1, Int32 prints
        // 4294967295, and Float adds the low 31 bits, 2147483647, to the top bit's weight
        // 2147483648 as a double before converting to Float.
        return when (valueType) {
            ValueType.Int32 ->
                id.toLong().and(0xFFFFFFFF).toString(10)

            // Strings and arrays are looked up in the value reader by id and the byte b.
            ValueType.String ->
                "\"${sink.readValue(id, b, ValueType.String)}\""

            // The raw bits are shown as an unsigned 32-bit number.
            ValueType.Float ->
                (id.and(0x7FFFFFFF) + id.ushr(31).shl(30).toDouble() * 2
                        ).toFloat().toString()

            // A value that is not a List formats as an empty string.
            ValueType.ArrayOfInt32s,
            ValueType.ArrayOfFloats ->
                (sink.readValue(
                    id, b, valueType
                ) as? List<*>)?.joinToString(", ", "[", "]") ?: ""

            // Each string element is wrapped in double quotes.
            ValueType.ArrayOfStrings ->
                (sink.readValue(
                    id, b, ValueType.ArrayOfStrings
                ) as? List<*>)?.joinToString(", ", "[", "]") {
                    "\"$it\""
                } ?: ""

            else -> ""
        }
    }

    /**
     * Appends one trace line per finished rule, indented two spaces per depth level with the
     * instruction id padded to width 2, e.g. depth 1 and id 7 start with three spaces and then 7.
     */
    override fun onRequestComplete(
        instructionId: Int,
        depth: Int,
        c: RuleDefinition,
        sink: ValueReader,
        action: CompareResult,
        checkResults: Map<String, Any?>?
    ) {
        log?.apply {
            append("  ".repeat(depth))
            append(instructionId.toString().padStart(2))
            append(" ")
            append(describeFlags(c))
            append(" ")
            append(c.getOperandText(" "))
            append(c.type.name)
            // Only block starts, block calls and hash challenges list arguments; every other rule
            // gets empty parentheses.
            val args = with(StringBuilder()) {
                if (c is BlockStartKey) {
                    append(listOf(c.base.code, c.blockOffset).joinToString(", "))
                } else if (c is CallBlockRule) {
                    append(c.callBlockIndex)
                } else if (c is HashCashChallenge) {
                    append(c.nonceData.separator())
                }
                toString()
            }
            append("(")
            append(args)
            append(")")
            append(" -> ")
            append(action.toString())

            if (c is TokenExtractor) {
                // Extraction failures are caught so a failing extractor does not break tracing;
                // the check lines are then skipped, as they are when checkResults or the built
                // pairs are null.
                val values = runCatching { c.extract(sink) }.getOrNull()
                if (checkResults != null && values != null) {
                    PairListSource().build(values, checkResults).pairs?.let {
                        appendCheckResults(depth, it)
                    }
                }
            }

            append("\n")
        }
    }
}
