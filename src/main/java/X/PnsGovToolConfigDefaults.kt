/*
 * Holds one shared governance config model, built once with its no-argument constructor.
 */
package X

import com.bytedance.pumbaa.governance.tool.config.PnsGovToolConfigModel

/**
 * The governance tool config used when settings carry none: no per-action items.
 */
object PnsGovToolConfigDefaults {
    @JvmField
    val defaultModel = PnsGovToolConfigModel()
}
