/*
 * Holds one FishingActivity and passes it to the shared FishingActivity.hook routine on each
 * invoke.
 */
package ship.speak.litegames

class HookActionEleven(private val activity: FishingActivity) : Function0<Unit> {
    override fun invoke() {
        FishingActivity.hook(activity)
    }
}
