/*
 * Each invoke calls FishingActivity.hook with the activity given at construction, returning Unit.
 */
package ship.speak.litegames

class HookActionNine(private val activity: FishingActivity) : Function0<Unit> {
    override fun invoke() {
        FishingActivity.hook(activity)
    }
}
