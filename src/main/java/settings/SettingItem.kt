package settings

/** A row of the Settings list: its title. */
abstract class SettingItem(val title: String)

/** A row that does something when tapped; the action gets the row's position and the row. */
class ActionItem(title: String, val action: (Int, SettingItem) -> Unit) : SettingItem(title)

/** A row with an on/off switch; onToggle gets the row's position and the state asked for. */
class SwitchItem(title: String, var isChecked: Boolean, val onToggle: (Int, Boolean) -> Unit) : SettingItem(title)
