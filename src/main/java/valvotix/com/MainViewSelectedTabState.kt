package valvotix.com

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import kotlin.jvm.functions.Function0

// Creates the initial selected-tab state, starting at the first tab.
internal object MainViewSelectedTabState : () -> MutableState<Int> {
    /**
     * Each call returns a fresh state holding index zero, so callers must remember it to keep the
     * chosen tab.
     */
    override fun invoke(): MutableState<Int> {
        return mutableStateOf(0)
    }
}
