package valvotix.com

import androidx.compose.runtime.MutableState

/**
 * A function object, so one instance can be passed directly as a click handler for each listed
 * item.
 */
class SelectRestrictionAction(
	private val item: String,
	private val restrictions: MutableState<String>,
	private val selectedRestrictions: MutableState<Int>,
	private val restrictionsId: MutableState<String>
) : () -> Unit {
	override fun invoke() {
		// Stored first because the check below reads the updated value.
		restrictions.value = item
		// "Show all ratings" keeps the default profile; any other choice limits it to kids content
		if (restrictions.value == "عرض جميع التصنيفات") {
			selectedRestrictions.value = 1
			restrictionsId.value = "default"
		} else {
			selectedRestrictions.value = 2
			restrictionsId.value = "kids"
		}
	}
}
