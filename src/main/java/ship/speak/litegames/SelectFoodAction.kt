/*
 * Unlike the hook wrappers, this calls the activity's own selectFood method on each invoke.
 */
package ship.speak.litegames

class SelectFoodAction(private val activity: FishingActivity) : Function0<Unit> {
    override fun invoke() {
        activity.selectFood()
    }
}
