package valvotix.com

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.produceState
import androidx.compose.ui.platform.LocalContext
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

// This extension function returns the current network connectivity state of the device.
fun Context.getCurrentConnectivityState(): ConnectionState {
    val connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    return getCurrentConnectivityState(connectivityManager)
}

/**
 * allNetworks is deprecated in the Android SDK, and the annotation silences that warning for this
 * function.
 */
@Suppress("DEPRECATION")
private fun getCurrentConnectivityState(connectivityManager: ConnectivityManager): ConnectionState {
    // Counts as connected if any network, not only the active one, reports internet capability; no
    // networks yields Unavailable.
    val connected = connectivityManager.allNetworks.any { network ->
        connectivityManager.getNetworkCapabilities(network)
            ?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) ?: false
    }

    return if (connected) ConnectionState.Available else ConnectionState.Unavailable
}

// This extension function returns a Flow of changes to the network connectivity state.
fun Context.observeConnectivityAsFlow(): Flow<ConnectionState> = callbackFlow {
    val connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    // Each callback event is forwarded, so collectors may see repeated Available or Unavailable
    // values; a lost network reports Unavailable only when no other network has internet.
    val callback = NetworkCallback { connectionState ->
        trySend(if (connectionState == ConnectionState.Unavailable) getCurrentConnectivityState(connectivityManager) else connectionState)
    }

    // Only networks with internet capability are tracked, so onAvailable and onLost fire just for
    // those networks.
    val networkRequest = NetworkRequest.Builder()
        .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        .build()

    // Registered before the initial state is read so a change between the two is not missed; the
    // flow then emits the snapshot after any callback already sent.
    connectivityManager.registerNetworkCallback(networkRequest, callback)

    // Set current state
    val currentState = getCurrentConnectivityState(connectivityManager)
    // trySend drops the value instead of suspending if the channel cannot accept it.
    trySend(currentState)

    // Remove callback when not used
    awaitClose { connectivityManager.unregisterNetworkCallback(callback) }
}

// Network callback for ConnectivityManager
@Suppress("DEPRECATION")
fun NetworkCallback(callback: (ConnectionState) -> Unit): ConnectivityManager.NetworkCallback {
    // Only onAvailable and onLost are handled; the flow above checks the other networks on a loss.
    return object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            callback.invoke(ConnectionState.Available)
        }

        /**
         * onLost covers one network only. The flow above checks the Unavailable it reports against
         * all networks before sending it.
         */
        override fun onLost(network: Network) {
            callback.invoke(ConnectionState.Unavailable)
        }
    }
}

/**
 * Starts from a synchronous snapshot so the first composition has a value before the flow emits.
 */
@Composable
fun connectivityState(): State<ConnectionState> {
    // produceState has no keys, so collection runs for as long as this call stays in composition.
    // Leaving composition cancels it, which closes the callbackFlow and runs awaitClose,
    // unregistering the callback.
    val context = LocalContext.current

    // Creates a State<ConnectionState> with current connectivity state as initial value
    return produceState(initialValue = context.getCurrentConnectivityState()) {
        // In a coroutine, can make suspend calls
        context.observeConnectivityAsFlow().collect { value = it }
    }
}
