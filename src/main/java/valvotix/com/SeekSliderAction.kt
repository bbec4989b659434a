/*
 * Seeks to a slider value read as milliseconds, so 12345.9f truncates to 12345.
 */
package valvotix.com

import androidx.media3.exoplayer.ExoPlayer

private class SeekSliderAction(
    private val moviePlayer: ExoPlayer,
) : (Float) -> Unit {
    override fun invoke(position: Float) {
        moviePlayer.seekTo(position.toLong())
    }
}
