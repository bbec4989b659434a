/*
 * Returns a fixed 2500 pixel downward target offset, ignoring fullHeight.
 */
package valvotix.com

internal object ExitVerticalOffset16 : (Int) -> Int {
    override fun invoke(fullHeight: Int): Int = 2500
}
