// Stand-in for the PNS governance tool's detail list adapter: one text row per option (its title, then its text).
package X

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.pumbaa.governance.tool.model.ControlStrategy

class StrategyDetailAdapter(
    val action: GovernanceAction,
    val strategy: ControlStrategy?,
    private val options: List<OptionItem>,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(TextView(parent.context)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val option = options[position]
        (holder.itemView as TextView).text =
            if (option.value.isEmpty()) option.title else option.title + "\n" + option.value
    }

    override fun getItemCount(): Int = options.size
}
