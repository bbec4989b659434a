/*
 * End offset of -1000 px for the slide, whatever the width.
 */
package valvotix.com

object ExitToLeftOffset : (Int) -> Int {
    override fun invoke(fullWidth: Int): Int =
        -1000
}
