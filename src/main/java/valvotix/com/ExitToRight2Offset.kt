/*
 * End offset of 1000 px; the full width passed in is ignored.
 */
package valvotix.com

object ExitToRight2Offset : (Int) -> Int {
    override fun invoke(fullWidth: Int): Int =
        1000
}
