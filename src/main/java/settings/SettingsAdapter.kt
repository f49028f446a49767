/*
 * Shows a fixed list of SwitchItem and ActionItem rows in two row layouts: getItemViewType chooses
 * the layout, onCreateViewHolder inflates it, and onBindViewHolder sets the title and sends the
 * tap to the row's callback.
 */
package settings

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.elrelin.photo.enhanceimage.R

/**
 * The Settings rows. A switch row shows its state and, when tapped, asks its onToggle for the
 * other state (the owner stores it and refreshes the row); an action row runs its action.
 */
class SettingsAdapter(private val items: List<Any>) : RecyclerView.Adapter<SettingsAdapter.RowHolder>() {

    class RowHolder(item: View) : RecyclerView.ViewHolder(item) {
        val title: TextView = item.findViewById(R.id.setting_title)
        /**
         * This is nullable so that a row layout without setting_switch still binds; only switch
         * rows touch it.
         */
        val switchView: View? = item.findViewById(R.id.setting_switch)
    }

    /**
     * Any entry that is not a SwitchItem gets the action layout, yet onBindViewHolder casts every
     * entry to SettingItem, so the list must hold SettingItem rows only.
     */
    override fun getItemViewType(position: Int) = if (items[position] is SwitchItem) VIEW_TYPE_SWITCH else VIEW_TYPE_ACTION

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RowHolder {
        val layout = if (viewType == VIEW_TYPE_SWITCH) R.layout.item_setting_switch else R.layout.item_setting_action
        return RowHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false))
    }

    override fun onBindViewHolder(holder: RowHolder, position: Int) {
        val item = items[position] as SettingItem
        holder.title.text = item.title
        if (item is SwitchItem) {
            holder.switchView?.isSelected = item.isChecked
            // The position is read when the row is tapped, so it stays current after the list
            // moves. isSelected only mirrors isChecked and changes after the owner rebinds the
            // row.
            holder.itemView.setOnClickListener { item.onToggle(holder.bindingAdapterPosition, !item.isChecked) }
        } else if (item is ActionItem) {
            holder.itemView.setOnClickListener { item.action(holder.bindingAdapterPosition, item) }
        }
    }

    companion object {
        const val VIEW_TYPE_ACTION = 0
        const val VIEW_TYPE_SWITCH = 1
    }
}
