/*
 * Binds a FishingActivity into a callable that runs FishingActivity.hook on it.
 */
package ship.speak.litegames

class HookActionOne(private val activity: FishingActivity) : Function0<Unit> {
    override fun invoke() {
        FishingActivity.hook(activity)
    }
}
