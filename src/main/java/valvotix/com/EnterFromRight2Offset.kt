/*
 * Start offset of 500 px, ignoring the full width the slide passes.
 */
package valvotix.com

object EnterFromRight2Offset : (Int) -> Int {
    override fun invoke(fullWidth: Int): Int =
        500
}
