/*
 * Returns a fixed -500 pixel horizontal start offset, ignoring fullWidth.
 */
package valvotix.com

internal object EnterHorizontalOffset24 : (Int) -> Int {
    override fun invoke(fullWidth: Int): Int = -500
}
