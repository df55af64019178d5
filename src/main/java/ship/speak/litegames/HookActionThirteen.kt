/*
 * Runs FishingActivity.hook on the held activity; invoking it twice calls hook twice.
 */
package ship.speak.litegames

class HookActionThirteen(private val activity: FishingActivity) : Function0<Unit> {
    override fun invoke() {
        FishingActivity.hook(activity)
    }
}
