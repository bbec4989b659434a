/*
 * Returns a fixed -1000 pixel horizontal target offset, ignoring fullWidth.
 */
package valvotix.com

internal object ExitHorizontalOffset25 : (Int) -> Int {
    override fun invoke(fullWidth: Int): Int = -1000
}
