// Stand-in for the PNS governance tool's option row: its kind, title, text, switch state and whether it expands.
package X

class OptionItem(
    val type: OptionType,
    val title: String,
    val value: String = "",
    var isOn: Boolean = false,
    val expandable: Boolean = false,
)
