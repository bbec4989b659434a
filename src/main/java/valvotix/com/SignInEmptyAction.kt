/*
 * A no-argument callback whose invocation does nothing and returns Unit.
 */
package valvotix.com

private object SignInEmptyAction : () -> Unit {
    override fun invoke() = Unit
}
