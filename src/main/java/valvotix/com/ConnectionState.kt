/*
 * Sealed pair of singleton states, Available or Unavailable, for network connectivity.
 */
package valvotix.com

sealed class ConnectionState {
    object Available: ConnectionState()
    object Unavailable: ConnectionState()
}
