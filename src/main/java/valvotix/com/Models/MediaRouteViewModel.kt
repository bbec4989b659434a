/*
 * Wraps a MediaRouteActionProvider so that its button view and its default action can be used
 * directly from a layout.
 */
package valvotix.com.Models

import android.content.Context
import android.view.View
import androidx.lifecycle.ViewModel
import androidx.mediarouter.app.MediaRouteActionProvider
import androidx.mediarouter.media.MediaControlIntent
import androidx.mediarouter.media.MediaRouteSelector

class MediaRouteViewModel(context: Context) : ViewModel() {

    private val mediaRouteActionProvider: MediaRouteActionProvider = MediaRouteActionProvider(context)

    /**
     * Built during construction, before the init block below sets the route selector.
     */
    val buttonView: View = mediaRouteActionProvider.onCreateActionView()

    init {
        // The selector matches routes supporting live audio or remote playback.
        mediaRouteActionProvider.setRouteSelector(
            MediaRouteSelector.Builder()
                .addControlCategory(MediaControlIntent.CATEGORY_LIVE_AUDIO)
                .addControlCategory(MediaControlIntent.CATEGORY_REMOTE_PLAYBACK)
                .build()
        )
    }

    /**
     * Runs the provider's default action, as if its button were pressed.
     */
    fun onClick() {
        mediaRouteActionProvider.onPerformDefaultAction()
    }
}
