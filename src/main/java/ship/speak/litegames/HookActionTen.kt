/*
 * Keeps a FishingActivity and forwards it to FishingActivity.hook each time it is invoked.
 */
package ship.speak.litegames

class HookActionTen(private val activity: FishingActivity) : Function0<Unit> {
    override fun invoke() {
        FishingActivity.hook(activity)
    }
}
