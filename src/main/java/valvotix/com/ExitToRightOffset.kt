/*
 * End offset of 1000 px for the slide, whatever the screen width.
 */
package valvotix.com

object ExitToRightOffset : (Int) -> Int {
    override fun invoke(fullWidth: Int): Int =
        1000
}
