/*
 * Stores the activity so a later invoke can hand it to FishingActivity.hook.
 */
package ship.speak.litegames

class HookActionSeven(private val activity: FishingActivity) : Function0<Unit> {
    override fun invoke() {
        FishingActivity.hook(activity)
    }
}
