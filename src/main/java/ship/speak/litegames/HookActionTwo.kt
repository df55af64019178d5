/*
 * Wraps the FishingActivity.hook call for one activity as a Unit-returning callback.
 */
package ship.speak.litegames

class HookActionTwo(private val activity: FishingActivity) : Function0<Unit> {
    override fun invoke() {
        FishingActivity.hook(activity)
    }
}
