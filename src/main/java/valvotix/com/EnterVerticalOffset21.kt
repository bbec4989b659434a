/*
 * Returns a fixed 700 pixel downward start offset, ignoring fullHeight.
 */
package valvotix.com

internal object EnterVerticalOffset21 : (Int) -> Int {
    override fun invoke(fullHeight: Int): Int = 700
}
