/*
 * Start offset of -500 px for the slide, whatever the width passed in.
 */
package valvotix.com

object EnterFromLeftOffset : (Int) -> Int {
    override fun invoke(fullWidth: Int): Int =
        -500
}
