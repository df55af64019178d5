/*
 * Captures a FishingActivity so FishingActivity.hook can be run on it later.
 */
package ship.speak.litegames

class HookActionTwelve(private val activity: FishingActivity) : Function0<Unit> {
    override fun invoke() {
        FishingActivity.hook(activity)
    }
}
