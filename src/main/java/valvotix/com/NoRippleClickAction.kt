/*
 * Wraps a click lambda as a function object that only calls it.
 */
package valvotix.com

class NoRippleClickAction(
    private val onClick: () -> Unit
) : () -> Unit {
    override operator fun invoke() {
        onClick()
    }
}
