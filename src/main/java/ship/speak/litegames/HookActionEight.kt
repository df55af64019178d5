/*
 * Wraps a FishingActivity as a no-argument function that runs FishingActivity.hook on it when
 * invoked.
 */
package ship.speak.litegames

class HookActionEight(private val activity: FishingActivity) : Function0<Unit> {
    override fun invoke() {
        FishingActivity.hook(activity)
    }
}
