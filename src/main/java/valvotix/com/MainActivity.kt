package valvotix.com

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent

/** The launcher activity: its root content is the right-to-left navigation host. */
class MainActivity : ComponentActivity() {
    /**
     * super.onCreate runs first, so the activity's own setup is done before setContent attaches
     * the root composable.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent(content = ComposableSingletonsMainActivityKt.rightToLeftNavigation)
    }
}
