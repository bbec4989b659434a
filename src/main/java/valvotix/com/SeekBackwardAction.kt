/*
 * Callable that jumps playback back ten seconds, for example from 25000 ms to 15000 ms.
 */
package valvotix.com

import androidx.media3.exoplayer.ExoPlayer

private class SeekBackwardAction(
    private val moviePlayer: ExoPlayer,
) : () -> Unit {
    override fun invoke() {
        moviePlayer.seekTo(moviePlayer.currentPosition - 10000)
    }
}
