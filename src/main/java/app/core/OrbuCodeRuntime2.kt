/*
 * Runs a compiled rule program, supplied base64-encoded in config.content, against incoming
 * requests to decide Approve, Reject or a return code. The constructor reads the little-endian
 * binary in order: an "OrbuCode" magic, a version, a platform level, then three sections located
 * by offset and size. These are a table from data flow id to block index, the rule frames read by
 * FrameReader, and a value section read through cursor. validate checks the request and runs the
 * block for its data flow id. There, runCodeBlock steps through the rules and processReturnCode
 * turns each comparison into a verdict, a jump or a nested block call. Any exception yields the
 * configured strategy result.
 */
package app.core

import android.util.Base64
import app.core.CompareResult.AnyResult
import app.core.CompareResult.NoOp
import ttp.orbu.sdk.requestvalidator.OrbuResult
import ttp.orbu.sdk.requestvalidator.Request
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.Objects
import java.util.concurrent.ConcurrentHashMap

class OrbuCodeRuntime2(
    val config: OrbuCodeConfig,
    private val sessionIdExtractor: SessionIdExtractor,
    generalConfig: GeneralConfig,
    private val requestMap: Map<String, Map<String, String>>,
    private val requestSource: ItemList<Request>,
) : RequestValidator {
    private val tag = OrbuCodeRuntime2::class.simpleName
    private val runtimeContext = lazy(RuntimeInfoProvider.instance)
    private val functionRegistry = lazy(DeviceInfoSupplier.instance)

    override var enabled: Boolean = true

    private var version: MajorMinorVersion
    private var platform: ApiVersion
    private var blockIndex: Map<Int, Int>
    private var blockProvider: RuleDefinitionResolver
    private var cursor: ValueReader
    /**
     * This is a read-only little-endian view whose position advances as init reads the header and
     * each section descriptor, so those reads must keep their order.
     */
    private val codeBuffer =
        ByteBuffer.wrap(Base64.decode(config.content, Base64.DEFAULT))
            .asReadOnlyBuffer()
            .order(ByteOrder.LITTLE_ENDIAN)
    /**
     * Holds one CodeBlock per block index in a plain HashMap; request processing reaches it only
     * while holding OrbuSdk.lock.
     */
    private val blockCache = hashMapOf<Int, CodeBlock>()
    private val nodeRegistry = BucketRegistry()

    init {
        val l = PerfTimingReporter.instance.currentNanoTime()
        // The first 8 bytes must spell "OrbuCode"; any other header aborts construction.
        if (codeBuffer.decodeString(8) != "OrbuCode") {
            throw MessageError("")
        }

        val majorVersion = codeBuffer.get()
        val minorVersion = codeBuffer.get()
        version = MajorMinorVersion(majorVersion, minorVersion)

        // The platform level is built from two bytes, low byte first, e.g. bytes 0x1E then 0x00
        // give 30.
        val platformLevel = (codeBuffer.get().toInt() or (codeBuffer.get().toInt() shl 8)).toShort()
        platform = ApiVersion.fromLevel(platformLevel)

        blockIndex =
            ConcurrentHashMap<Int, Int>().apply {
                // The first section is a flat list of int pairs (data flow id, block index); an
                // odd number of ints aborts construction.
                val stringsBuffer = codeBuffer.readSection().asIntBuffer()
                while (stringsBuffer.hasRemaining()) {
                    val k = stringsBuffer.get()
                    if (!stringsBuffer.hasRemaining()) {
                        throw MessageError("")
                    }
                    // A repeated data flow id keeps the later block index.
                    this[k] = stringsBuffer.get()
                }
            }

        // FrameReader gets the second section and shares requestSource, to which processRequest
        // adds each mapped request before running a block.
        blockProvider =
            FrameReader(
                codeBuffer.readSection(),
                nodeRegistry,
                generalConfig,
                config,
                functionRegistry.value,
                runtimeContext.value,
                requestSource,
            )

        // Every indexed block is resolved once at load time; a block whose first rule is not
        // BlockStart rejects the whole program.
        for (item in blockIndex.values) {
            val block = blockProvider.resolve(item)
            if (block.type != RuleType.BlockStart) {
                Objects.toString(block.type)
                throw MessageError("")
            }
        }

        // The third section becomes the single cursor passed to every rule evaluation across all
        // requests.
        cursor = ByteBufferReader(codeBuffer.readSection())
        PerfTimingReporter.instance.recordTiming("TTPOrbuCodeRuntime.init", l)
    }

    override fun validate(request: ValidationRequestContext, callback: RuleRunCallback?, n: RequestTrace?): OrbuResult {
        return if (enabled) {
            sessionIdExtractor.extractSessionId(request.request)
            // Stores this runtime's requestMap in the shared RequestMapper field before
            // processRequest maps the request; that field is global, not per instance.
            RequestMapper.requestMap = requestMap
            processRequest(request, callback, n)
        } else {
            LogUtils.logInfo(
                TaggedLogger.DEFAULT,
                "OrbuCodeRuntime is not enabled, return default result:OrbuResult.Approve",
                tag,
            )
            // When disabled, every request is approved without any checks.
            OrbuResult.Approve
        }
    }

    /**
     * Yields a verdict only when the request cannot run: a missing dataFlowId gives the configured
     * strategy result, and an empty required field gives Reject. Both cases post an
     * invalid-request event, while null means the program should run.
     */
    private fun checkRequest(request: ValidationRequestContext): OrbuResult? {
        var result: OrbuResult? = null
        request.request.dataFlowId?.let {
            result =
                if (!isValidRequest(request.request)) {
                    OrbuResult.Reject
                } else {
                    null
                }
        } ?: run {
            LogUtils.logInfo(
                TaggedLogger.DEFAULT,
                "DataFlowId is null, return invalidRequestOrbuResult:${config.strategy.result}",
                tag,
            )
            result = config.strategy.result
        }

        if (result != null) {
            val eventKey: String = request.requestTypeName()
            postLogEvent(request.request.dataFlowId, eventKey)
            return result
        }

        return null
    }

    /**
     * Each request kind names the field that must be non-empty; PreDefinedFlow always passes and
     * AppToApp needs both shared data and a target app name. The when is exhaustive, so a new
     * Request subtype needs a branch here.
     */
    private fun isValidRequest(request: Request): Boolean {
        return when (request) {
            is Request.Http -> request.url.isNotBlank()
            is Request.SDK -> request.methodName.isNotBlank()
            is Request.LiveAudio -> request.buffer.capacity() != 0
            is Request.LiveVideo -> request.bitmap != null
            is Request.LiveSEI -> request.seiKey.isNotBlank()
            is Request.PreDefinedFlow -> true
            is Request.SystemAPI -> request.methodName.isNotBlank()
            is Request.WebRouter -> !request.url.isNullOrBlank()
            is Request.Configuration -> request.config.isNotEmpty()
            is Request.AppToApp -> {
                request.sharedData != null &&
                    request.sharedData.length() != 0 &&
                    !request.targetAppName.isNullOrBlank()
            }

            is Request.Gecko -> !request.geckoFilePath.isNullOrBlank()
        }
    }

    private fun processRequest(
        request: ValidationRequestContext,
        callback: RuleRunCallback?,
        n: RequestTrace?,
    ): OrbuResult {
        // Holds the verdict across the runCatching body and its failure handler; one of them
        // always sets it, which the final !! relies on.
        var returnCodeValidation: OrbuResult? = null
        return runCatching {
            val l = PerfTimingReporter.instance.currentNanoTime()
            val eventKey: String = request.requestType
            val dataFlowId = request.request.dataFlowId
            returnCodeValidation = checkRequest(request)
            if (returnCodeValidation == null) {
                // An unknown data flow id falls back to block 0, e.g. id 42 absent from blockIndex
                // runs block 0 and reports progress (42, 0).
                val index = blockIndex[dataFlowId]
                val flowIndex = index ?: 0
                callback?.onProgress(dataFlowId ?: 0, flowIndex)
                val mappedRequest = RequestMapper.map(request.request)
                returnCodeValidation =
                    synchronized(OrbuSdk.lock) {
                        requestSource.add(mappedRequest)
                        runCodeBlock(getBlock(flowIndex), request, callback, 0)
                    }
                        ?: OrbuResult.Approve
                // onError receives the final verdict even on success; the failure path calls the
                // two-argument form with the exception.
                callback?.onError(returnCodeValidation)
                PerfTimingReporter.instance.recordTiming("$eventKey.processOrbuCodeRequest", l)
            }
        }.onFailure { e: Throwable ->
            returnCodeValidation = failure(e, n)
            callback?.onError(returnCodeValidation, e)
        }.let { returnCodeValidation }!!
    }

    /**
     * An exception anywhere in processing resolves to the configured strategy result, and its text
     * is appended to the trace when one is given.
     */
    override fun failure(
        e1: Throwable,
        n: RequestTrace?,
    ): OrbuResult {
        n?.appendError(e1.toString())
        return config.strategy.result
    }

    /**
     * Creates each CodeBlock on first use and reuses it afterwards, so every run of that block
     * shares one position.
     */
    fun getBlock(i1: Int): CodeBlock =
        blockCache.getOrPut(i1) {
            CodeBlock(blockProvider, i1)
        }

    /**
     * i1 is the call depth: 0 for the entry block and 1 for a block reached through CallBlockRule.
     */
    fun runCodeBlock(
        w: CodeBlock,
        k: ValidationRequestContext,
        callback: RuleRunCallback?,
        i1: Int,
    ): OrbuResult? {
        val l = PerfTimingReporter.instance.currentNanoTime()
        var result: OrbuResult? = null
        with(w) {
            // Restarts from the first rule, because a cached block keeps the position left by its
            // previous run or by JumpIf skips.
            position = 0

            var item = w.nextItem()
            while (item != null) {
                callback?.let {
                    LogUtils.logWarn(TaggedLogger.DEFAULT, tag, item?.let { it1 -> callback.describe(it1, cursor) })
                }
                // Each rule is evaluated against the shared cursor and request context, giving a
                // CompareResult that processReturnCode turns into an optional verdict.
                val evaluateResult = item.evaluate(cursor, k)
                item.run {
                    // Only TokenExtractor rules pass the request's lazyState value to the
                    // callback; other rules pass null.
                    callback?.onRequestComplete(
                        position,
                        i1,
                        item,
                        cursor,
                        evaluateResult,
                        if (item is TokenExtractor) k.lazyState.value else null,
                    )
                }
                val itemReturnCode = evaluateResult
                val returnCodeValidation =
                    processReturnCode(
                        w,
                        k,
                        callback,
                        item,
                        i1,
                        itemReturnCode,
                    )
                // The first rule that yields a verdict ends the block, including a verdict passed
                // up from a nested call; a BlockEnd rule ends it without one.
                if (returnCodeValidation != null) {
                    result = returnCodeValidation
                    break
                }
                if (item.type == RuleType.BlockEnd) break
                item = w.nextItem()
            }
        }
        PerfTimingReporter.instance.recordTiming("CodeBlock.run", l)
        return result
    }

    // simple condition if
    private fun CompareResult.conditionMatches(c: RuleDefinition): Boolean {
        // A rule matches when either side is AnyResult; otherwise values must be equal for an
        // Equal rule and different for any other resultKind. For example, rule result 1 with Equal
        // matches an evaluated 1 but not 2.
        return c.result == AnyResult ||
            this == AnyResult ||
            if (c.resultKind == ComparisonResult.Equal) {
                c.result.value == this.value
            } else {
                c.result.value != this.value
            }
    }

    fun processReturnCode(
        w: CodeBlock,
        k: ValidationRequestContext,
        callback: RuleRunCallback?,
        c: RuleDefinition,
        i1: Int,
        v: CompareResult,
    ): OrbuResult? {
        val l = PerfTimingReporter.instance.currentNanoTime()
        // A NoOp result has no condition to test, so only CallBlockRule acts on it, running the
        // target block one level deeper and passing its verdict up. Any other result is matched
        // against the rule's condition to pick Reject, Approve, a ReturnCode carrying operand, or
        // a JumpIf skip by operand2.
        val result =
            if (v == NoOp) {
                if (c is BlockEndFrame) {
                    null
                } else {
                    when (c) {
                        is CallBlockRule -> {
                            // Nesting is limited to one level: a call made from inside a called
                            // block throws, and the request ends in the strategy result.
                            if (i1 >= 1) {
                                throw MessageError("")
                            }
                            runCodeBlock(
                                getBlock(c.callBlockIndex),
                                k,
                                callback,
                                i1 + 1,
                            )
                        }

                        else -> {
                            null
                        }
                    }
                }
            } else {
                when (c.action) {
                    RuleAction.RejectIf -> {
                        if (v.conditionMatches(c)) {
                            OrbuResult.Reject
                        } else {
                            null
                        }
                    }

                    RuleAction.ApproveIf -> {
                        if (v.conditionMatches(c)) {
                            OrbuResult.Approve
                        } else {
                            null
                        }
                    }

                    RuleAction.ReturnCodeIf -> {
                        if (v.conditionMatches(c)) {
                            OrbuResult.ReturnCode(c.operand)
                        } else {
                            null
                        }
                    }

                    RuleAction.JumpIf -> {
                        if (v.conditionMatches(c)) {
                            // Moves the block's position by operand2, so the next nextItem call in
                            // runCodeBlock reads past the skipped rules; the jump itself never
                            // yields a verdict.
                            w.skip(c.operand2)
                        }
                        null
                    }

                    else -> {
                        null
                    }
                }
            }
        PerfTimingReporter.instance.recordTiming("CodeBlock.processReturnCode", l)
        return result
    }

    /**
     * A section descriptor is two ints, offset then size, read at the buffer's current position in
     * its little-endian order; ByteBufferUtils.slice then cuts out that range.
     */
    private fun ByteBuffer.readSection(): ByteBuffer {
        val l = PerfTimingReporter.instance.currentNanoTime()
        val offset = int
        val size = int
        return ByteBufferUtils.slice(this, offset, size, true)
            .also {
                PerfTimingReporter.instance.recordTiming("ByteBuffer.readSection", l)
            }
    }

    private fun postLogEvent(
        flowId: Int?,
        s: String,
    ) {
        // The invalid-request event is logged on a global coroutine, so checkRequest returns
        // without waiting for it.
        GlobalCoroutineLauncher.launchGlobal(InvalidRequestLogContinuation(s, flowId, this))
    }

    companion object
}
