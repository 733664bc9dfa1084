// Stand-in for the PNS governance tool's option kinds on an action's detail screen.
package X

enum class OptionType {
    CONTROL_BLOCK_ENABLE,
    CONTROL_HINT_ENABLE,
    CONTROL_DEBUG_NOW,
    CONTROL_RECORD,
    CONTROL_ON_CALL,
    CONTROL_BACKGROUND,
    CONTROL_PRINCIPLES,
    CONTROL_SOLUTION,
    CONTROL_ROADMAP,
}
