/*
 * Shared no-argument callback that does nothing when invoked.
 */
package valvotix.com

object SignUpView2NoOp : Function0<Unit> {
    override operator fun invoke() { /* no-op */ }
}
