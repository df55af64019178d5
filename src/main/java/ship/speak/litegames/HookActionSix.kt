/*
 * Turns the FishingActivity.hook call on one activity into a reusable, argument-free callback.
 */
package ship.speak.litegames

class HookActionSix(private val activity: FishingActivity) : Function0<Unit> {
    override fun invoke() {
        FishingActivity.hook(activity)
    }
}
