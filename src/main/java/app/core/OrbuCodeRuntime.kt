/*
 * Validates requests by running rule blocks decoded from a Base64 binary program held in the
 * config. The constructor parses the program once into an entry-point map, a frame resolver and a
 * code buffer, and checks that each entry point resolves to a block start. validate screens the
 * request, maps it and appends it to the shared request list, then runs the block at the flow's
 * entry offset. Blocks are assembled lazily from 24-byte frames and cached per offset, and a block
 * may call at most one further level of blocks. Any exception during a run becomes the configured
 * strategy result.
 */
package app.core

import android.util.Base64
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.concurrent.ConcurrentHashMap
import ttp.orbu.sdk.requestvalidator.OrbuResult
import ttp.orbu.sdk.requestvalidator.Request

/**
 * Main runtime that executes Orbu Code blocks.
 *
 * Initialization:
 *   1. Parse header → magic, version, file prefix
 *   2. Read the entry point table (data flow ID → block offset)
 *   3. Load the code blocks section and check that every entry point starts a block
 *   4. Keep the last section as the code buffer
 *
 * Execution:
 *   1. Extract session ID from request
 *   2. Look up entry point by data flow ID
 *   3. Execute the block at that entry point
 */

internal class OrbuCodeRuntime(
    private val config: OrbuCodeConfig,
    private val codeSource: SessionIdExtractor,
    content: GeneralConfig,
    private val codeMap: Map<String, Map<String, String>>,
    private val requests: ItemList<Request>,
    private val instructionBuilder: (RuleType, List<UnsignedInt>, ManifestStore, ItemList<Request>) -> RuleDefinition

) : RequestValidator {
    /**
     * Passed to FrameReader in init, together with logInstance; only the BuildFlags-enabled path
     * uses either.
     */
    private val flowContext: ItemRepository by sdkServiceSupplier()
    private val logInstance by altServiceSupplier()
    /**
     * Read-only little-endian view of the decoded program; init consumes it sequentially, so its
     * position moves past each header field and section descriptor in turn.
     */
    private val buffer: ByteBuffer
    private val version: MajorMinorVersion
    private val filePrefix: ApiVersion

    /**
     * When false, validate skips all processing and approves every request.
     */
    override var isEnabled: Boolean = true
    // Data flow ID → entry point block offset
    private val entryPoints: Map<Int, Int>
    private val tag = OrbuCodeRuntime::class.simpleName
    /**
     * Turns frame offsets into RuleDefinitions; readCodeBlock synchronizes on it and uses its
     * priority as the upper bound for frame offsets.
     */
    private val blockProvider: RuleDefinitionResolver
    /**
     * Keyed by a block's starting frame offset and filled on first use by getCachedBlock.
     */
    private val blockCache = ConcurrentHashMap<Int, RuleBlock>()

    private val flowState: ManifestStore
    /**
     * Final program section; validate duplicates it per run, so concurrent runs keep separate
     * positions over the same bytes.
     */
    private val codeBuffer: ByteBuffer

    init {
        this.buffer =
            ByteBuffer.wrap(Base64.decode(config.content, Base64.DEFAULT)).asReadOnlyBuffer()
                .order(ByteOrder.LITTLE_ENDIAN)
        val start = PerfTimingReporter.currentNanoTime()

        // Header
        val magicString = buffer.decodeString(8)
        if (magicString != "OrbuCode") throw MessageError("")
        val major = buffer.get()
        val minor = buffer.get()
        version = MajorMinorVersion(major, minor)
        filePrefix = ApiVersion.fromLevel(buffer.readLittleEndianShort())

        val entryPointMap = ConcurrentHashMap<Int, Int>()
        // First section: consecutive int pairs of flow id and block offset. Sections must be read
        // in the order table, frames, code, because each readSection call consumes the next
        // descriptor from the shared position.
        val codeContent = buffer.readSection()
        // The int view covers only whole ints, so trailing bytes short of four are ignored.
        val entryPointsBuffer = codeContent.asIntBuffer()
        while (entryPointsBuffer.hasRemaining()) {
            val key = entryPointsBuffer.get()
            // A key without a following offset means the table is truncated.
            if (!entryPointsBuffer.hasRemaining()) throw MessageError("")
            val value = entryPointsBuffer.get()
            // A repeated flow id keeps the last offset read.
            entryPointMap.put(key, value)
        }
        entryPoints = entryPointMap

        this.flowState = BucketRegistry()

        // Second section, the frame data; the build flag selects the parser.
        if (BuildFlags.instance.enabled) {
            this.blockProvider = FrameReader(
                requests = buffer.readSection(),
                flowState = flowState,
                config = content,
                flowConfig = config,
                logInstance = logInstance,
                flowContext = flowContext,
                requestList = requests
            )
        } else {
            this.blockProvider = RequestFrameParser(
                buffer.readSection(),
                flowState,
                requests,
                instructionBuilder
            )
        }

        // Validate entry points: each one must point at a block start
        entryPoints.values.forEach {
            // Checks only the first frame of each target; the rest of the block is checked later,
            // when readCodeBlock first builds it.
            val packedFrame = blockProvider.resolve(it)
            if (packedFrame.type != RuleType.BlockStart) {
                throw MessageError("")
            }
        }
        // Third section, read last because its descriptor follows the frame section's.
        this.codeBuffer = buffer.readSection().asReadOnlyBuffer()
        PerfTimingReporter.recordTiming("TTPOrbuCodeRuntime.init", start)
    }

    /**
     * Consumes an 8-byte descriptor, an int offset then an int length, and returns the slice they
     * select; each call advances the position by exactly 8 bytes.
     */
    private fun ByteBuffer.readSection(): ByteBuffer {
        val start = PerfTimingReporter.timestamp()
        val offset = getInt()
        val length = getInt()
        val section = slice(offset, length, clamp = true)
        PerfTimingReporter.recordTiming("ByteBuffer.readSection", start)
        return section
    }

    /**
     * The start frame's blockOffset gives the total frame count n, start and end frames included,
     * and frame i is read at codeOffset + i*24. For codeOffset 48 and n = 3, frames are read at
     * 48, 72 and 96, and 48 + 3*24 = 120 must not exceed blockProvider.priority. Only the last
     * frame may be a BlockEndFrame, and no later frame may be another block start.
     */
    private fun readCodeBlock(codeOffset: Int): RuleBlock {
        val start = PerfTimingReporter.timestamp()
        // getCachedBlock can reach this from several threads, so reads through the shared provider
        // are serialized here.
        return synchronized(blockProvider) {
            // Frames are 24 bytes each; a block holds at least two frames
            if (codeOffset + 48 > blockProvider.priority) {
                throw MessageError("")
            }
            val blockStart = blockProvider.resolve(codeOffset)
            if (blockStart !is BlockStartKey) throw MessageError("")
            val priority = blockStart.blockOffset

            // A count below 2 cannot hold both a start frame and an end frame.
            if (priority < 2) throw MessageError("")
            if (codeOffset + priority * 24 > blockProvider.priority) throw MessageError(
                ""
            )
            val rules: MutableList<RuleDefinition> = ArrayList(priority)
            rules += blockStart
            for (i in 1 until priority) {
                val packedFrame = blockProvider.resolve(codeOffset + i * 24)
                if (packedFrame is BlockStartKey) throw MessageError("")
                if (i == priority - 1) {
                    if (packedFrame !is BlockEndFrame) throw MessageError("")
                } else {
                    if (packedFrame is BlockEndFrame) throw MessageError("")
                }
                rules += packedFrame
            }
            PerfTimingReporter.recordTiming("CodeBlock.build", start)
            RuleBlock(rules)
        }
    }

    /**
     * Two threads that both miss the cache may each build the block, but putIfAbsent keeps the
     * first stored copy and both callers return it, so each offset maps to one instance.
     */
    private fun getCachedBlock(codeOffset: Int): RuleBlock {
        return blockCache[codeOffset] ?: readCodeBlock(codeOffset).let {
            blockCache.putIfAbsent(codeOffset, it) ?: it
        }
    }

    companion object

    /**
     * Checks that a request carries the field its kind needs, such as a non-blank URL or method
     * name, or a non-empty audio buffer; PreDefinedFlow always passes. The when has no else
     * branch, so any new Request subtype needs a branch here.
     */
    private fun hasPayload(request: Request): Boolean {
        return when (request) {
            is Request.AppToApp -> {
                (request.sharedData != null && request.sharedData.length() != 0) &&
                        (request.targetAppName != null && !request.targetAppName.isBlank())
            }

            is Request.Configuration -> request.configName.length != 0
            is Request.Gecko -> request.temporaryPath != null && !request.temporaryPath.isBlank()
            is Request.LiveSEI -> request.seiKey.isNotBlank()
            is Request.SDK -> request.methodName.isNotBlank()
            is Request.SystemAPI -> request.methodName.isNotBlank()
            is Request.WebRouter -> request.url != null && !request.url.isBlank()
            is Request.Http -> request.url.isNotBlank()
            is Request.LiveAudio -> request.buffer.capacity() != 0
            is Request.LiveVideo -> request.bitmap != null
            is Request.PreDefinedFlow -> true
        }
    }

    /**
     * Returns null when the request may go on to the rule blocks. Otherwise it returns the result
     * to answer at once: Reject when a flow id is present but hasPayload fails, or the strategy
     * result when the flow id is null. Any non-null outcome also launches a background log-bucket
     * update.
     */
    private fun validateRequest(
        context: ValidationRequestContext,
    ): OrbuResult? {
        val dataFlowId = context.request.dataFlowId
        val validResult = if (dataFlowId != null) {
            if (hasPayload(context.request)) {
                null
            } else {
                OrbuResult.Reject
            }
        } else {
            LogUtils.logInfo(
                TaggedLogger.DEFAULT,
                "DataFlowId is null, return invalidRequestOrbuResult:" + config.strategy.result,
                tag
            )
            config.strategy.result
        }
        if (validResult != null) {
            val requestType = context.requestTypeName
            GlobalCoroutineLauncher.launchGlobal(
                InvalidRequestLogBucketUpdate(
                    requestType,
                    dataFlowId,
                    this,
                    null
                ))
        }
        return validResult
    }

    /**
     * Launches the same background log update that validateRequest launches, taking the flow id
     * and type name directly.
     */
    internal fun logRequest(dataFlowId: Int?, requestType: String) {
        GlobalCoroutineLauncher.launchGlobal(
            InvalidRequestLogBucketUpdate(
                requestType,
                dataFlowId,
                this,
                null
            )
        )
    }


    /**
     * AnyResult on either side always matches. Otherwise the values are compared: equality is
     * required when resultKind is Equal, and inequality for any other kind. For example, expected
     * 1 against actual 2 fails under Equal and matches otherwise.
     */
    private fun RuleDefinition.matchesCondition(other: CompareResult): Boolean {
        val expected = result
        if (expected == CompareResult.AnyResult || other == CompareResult.AnyResult) return true
        return if (resultKind == ComparisonResult.Equal) expected.value == other.value
        else expected.value != other.value
    }


    /**
     * The session id is extracted and codeMap is set before RequestMapper.map runs, and the mapped
     * request is appended to requests before the block runs. A flow id missing from entryPoints
     * runs the block at offset 0.
     */
    override fun validate(
        context: ValidationRequestContext,
        callback: RuleRunCallback?,
        trace: RequestTrace?
    ): OrbuResult {
        if (!isEnabled) {
            LogUtils.logInfo(
                TaggedLogger.DEFAULT,
                "OrbuCodeRuntime is not enabled, return default result:OrbuResult.Approve",
                tag
            )
            return OrbuResult.Approve
        }
        codeSource.extractSessionId(context.request)
        RequestMapper.codeMap = codeMap
        val finalResult = runCatching {
            val start = PerfTimingReporter.currentNanoTime()
            val dataFlowId = context.request.dataFlowId
            // return@runCatching makes a pre-check result final, skipping the mapping, the block
            // run and the timing record.
            validateRequest(context)?.let { return@runCatching it } ?: run {
                val entryOffset = entryPoints[dataFlowId] ?: 0
                val mapped = RequestMapper.map(context.request)
                callback?.onProgress(dataFlowId ?: 0, entryOffset)

                requests.add(mapped)

                // duplicate gives this run its own position; the order is set again because a
                // duplicate does not keep the source's byte order.
                val duplicateCodeBuffer =
                    codeBuffer.duplicate().order(ByteOrder.LITTLE_ENDIAN).let {
                        ByteBufferReader(it)
                    }

                val result =
                    runBlock(getCachedBlock(entryOffset), context, callback, 0, duplicateCodeBuffer)
                        ?: OrbuResult.Approve
                // onError receives the final result even on success; on failure it also receives
                // the throwable.
                callback?.onError(result, null)
                PerfTimingReporter.recordTiming("${context.requestType}.processOrbuCodeRequest", start)
                result
            }
        }.getOrElse { throwable ->
            failure(throwable, trace).also {
                callback?.onError(it, throwable)
            }
        }
        return finalResult
    }

    /**
     * Also the value returned for a null flow id, so both paths answer with the configured
     * strategy.
     */
    override fun failure(e: Throwable, trace: RequestTrace?): OrbuResult {
        trace?.appendError(e.toString())
        return config.strategy.result
    }

    /**
     * Evaluates each rule in cursor order and returns the first non-null outcome from
     * executeInstruction. It returns null after the BlockEnd rule or when the cursor runs out, so
     * a nested call lets its caller continue and a top-level run defaults to Approve.
     */
    private fun runBlock(
        block: RuleBlock,
        context: ValidationRequestContext,
        callback: RuleRunCallback?,
        depth: Int,
        sink: ValueReader,
    ): OrbuResult? {
        val start = PerfTimingReporter.timestamp()
        val cursor = RuleCursor(block)
        var rule = cursor.nextRule()

        while (rule != null) {
            // describe is evaluated only when a callback is attached.
            callback?.apply {
                LogUtils.logWarn(TaggedLogger.DEFAULT, tag, describe(rule, sink))
            }
            val compareResult = rule.evaluate(sink, context)
            callback?.onRequestComplete(
                contextName = cursor.position,
                depth,
                rule,
                sink,
                compareResult,
                if (rule is TokenExtractor) context.lazyState.value as Map<String, String> else null
            )
            val result = executeInstruction(cursor, context, callback, rule, depth, compareResult, sink)
            if (result != null) {
                PerfTimingReporter.recordTiming("CodeBlock.run", start)
                return result
            }
            if (rule.type == RuleType.BlockEnd) break
            rule = cursor.nextRule()
        }
        PerfTimingReporter.recordTiming("CodeBlock.run", start)
        return null
    }

    /**
     * A NoOp result drives control flow: a BlockEndFrame yields null, and a CallBlockRule runs the
     * called block at depth + 1 with the same sink. A top-level block (depth 0) may therefore call
     * one block, but a call made at depth 1 throws. Any other result applies the rule's action
     * when matchesCondition holds: approve, reject, return operand as a code, or skip operand2
     * rules on the cursor, which returns null so the block continues.
     */
    private fun executeInstruction(
        cursor: RuleCursor,
        context: ValidationRequestContext,
        callback: RuleRunCallback?,
        rule: RuleDefinition,
        depth: Int,
        compareResult: CompareResult,
        sink: ValueReader
    ): OrbuResult? {
        if (compareResult == CompareResult.NoOp) {
            if (rule is BlockEndFrame) return null
            if (rule is CallBlockRule) {
                if (depth >= 1) throw MessageError("")
                return runBlock(getCachedBlock(rule.callBlockIndex), context, callback, depth + 1, sink)
            }
        } else {
            when (rule.action) {
                RuleAction.ApproveIf -> if (rule.matchesCondition(compareResult)) return OrbuResult.Approve
                RuleAction.RejectIf -> if (rule.matchesCondition(compareResult)) return OrbuResult.Reject
                RuleAction.JumpIf -> if (rule.matchesCondition(compareResult)) cursor.skipRules(rule.operand2)
                RuleAction.ReturnCodeIf ->
                    if (rule.matchesCondition(compareResult)) return OrbuResult.ReturnCode(rule.operand)

                else -> {}
            }
        }
        return null
    }
}
