package valvotix.com

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.test.core.app.ApplicationProvider
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

/** How many nodes, merged or not, show [text] now. */
fun ComposeTestRule.onAllNodesWithTextCount(text: String): Int =
    onAllNodesWithText(text, substring = true, useUnmergedTree = true).fetchSemanticsNodes().size

/** Gives the simulated device's active network internet access, as a connected phone has. */
fun goOnline() {
    val manager = ApplicationProvider.getApplicationContext<Context>()
        .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    val capabilities = ShadowNetworkCapabilities.newInstance()
    shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, capabilities)
}
