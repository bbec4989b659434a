/*
 * Click handler that records one restriction option into three shared Compose states. Calling the
 * object as a function runs select.
 */
package valvotix.com

import androidx.compose.runtime.MutableState

class RestrictionChoice(
    private val option: String,
    private val restrictionsState: MutableState<String>,
    private val selectedRestrictionsState: MutableState<Int>,
    private val restrictionsIdState: MutableState<String>
) : () -> Unit {

    override fun invoke() {
        select()
    }

    fun select() {
        // This write must come first, because the check below reads the state back rather than
        // using option directly.
        setRestrictions(restrictionsState, option)
        // The "show all ratings" option maps to the default profile, anything else to kids
        if (restrictionsValue(restrictionsState) == "عرض جميع التصنيفات") {
            setSelectedRestrictions(selectedRestrictionsState, 1)
            setRestrictionsId(restrictionsIdState, "default")
        } else {
            // Every other option, an empty one included, gets index 2 and the kids id.
            setSelectedRestrictions(selectedRestrictionsState, 2)
            setRestrictionsId(restrictionsIdState, "kids")
        }
    }
}
