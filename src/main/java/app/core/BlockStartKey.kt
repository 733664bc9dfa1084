package app.core

/**
 * The data needs at least four words; a shorter list throws on index access.
 */
class BlockStartKey(data: List<UnsignedInt>) : RuleDefinition(RuleType.BlockStart, data) {

    // The format level is kept in the upper 16 bits of the second word
    val format = ApiVersion.findByLevel((data[1].value and 0xffff.inv()).ushr(16).toShort())
        ?: throw MessageError("")
    val blockOffset: Int = data[3].value

    override val base: ApiVersion
        get() = format

    override fun evaluate(input: EventSink, toFilter: RequestContext): CompareResult {
        // Passes only when this format's level is at or below the default level.
        return (format.short <= ApiDefaults.defaultApiVersion.short).toResult()
    }
}
