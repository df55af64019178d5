/*
 * Gives callers a Function0 that applies FishingActivity.hook to the captured activity.
 */
package ship.speak.litegames

class HookActionThree(private val activity: FishingActivity) : Function0<Unit> {
    override fun invoke() {
        FishingActivity.hook(activity)
    }
}
