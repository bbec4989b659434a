/*
 * Start offset of 500 px; the full width passed in is ignored.
 */
package valvotix.com

object EnterFromRightOffset : (Int) -> Int {
    override fun invoke(fullWidth: Int): Int =
        500
}
