/*
 * Defers the FishingActivity.hook call on the held activity until the function is invoked.
 */
package ship.speak.litegames

class HookActionFive(private val activity: FishingActivity) : Function0<Unit> {
    override fun invoke() {
        FishingActivity.hook(activity)
    }
}
