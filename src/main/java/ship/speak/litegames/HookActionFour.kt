/*
 * Lets code that expects a Function0 trigger FishingActivity.hook for the captured activity.
 */
package ship.speak.litegames

class HookActionFour(private val activity: FishingActivity) : Function0<Unit> {
    override fun invoke() {
        FishingActivity.hook(activity)
    }
}
