package ship.speak.mobile.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.launch.startCabinRescueActivity
import app.launch.startCaptureNumberActivity
import app.launch.startCrippledHandActivity
import app.launch.startFishingActivity
import app.launch.startFruitsActivity
import app.launch.startHuntingKingActivity
import app.launch.startJubilantActivity
import app.launch.startKnowledgeManorActivity
import app.launch.startMushroomWorldActivity
import app.launch.startPropStoreActivity
import app.launch.startRankingListActivity
import app.launch.startSettingsActivity
import app.ui.binding.FragmentEntertainmentBinding
import ship.speak.mobile.R

/**
 * The entertainment tab: one button per lite game, the prop store and the games' settings. A
 * "game" argument (the game key of a shared link, see HomeActivity) starts that game at once.
 */
class EntertainmentFragment : BaseFragment() {
    private var _binding: FragmentEntertainmentBinding? = null
    private val binding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only on the first creation, so a recreated tab does not start the game again.
        if (savedInstanceState == null) {
            arguments?.getString("game")?.let { startGame(it) }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = FragmentEntertainmentBinding.inflate(inflater, container, false)

        with(binding) {
            ibLiteGameCabinRescue.setOnClickListener { startCabinRescueActivity() }
            ibLiteGameCaptureNumber.setOnClickListener { startCaptureNumberActivity() }
            ibLiteGameCrippledHand.setOnClickListener { startCrippledHandActivity() }
            ibLiteGameFishing.setOnClickListener { startFishingActivity() }
            ibLiteGameFruits.setOnClickListener { startFruitsActivity() }
            ibLiteGameHuntingKing.setOnClickListener { startHuntingKingActivity() }
            ibLiteGameJubilant.setOnClickListener { startJubilantActivity() }
            ibLiteGameKnowledgeManor.setOnClickListener { startKnowledgeManorActivity { onVipLocked() } }
            ibLiteGameMushroomWorld.setOnClickListener { startMushroomWorldActivity { onVipLocked() } }
            ibLiteGamePropStore.setOnClickListener { startPropStoreActivity() }
            ibLiteGameRankingList.setOnClickListener { startRankingListActivity() }
            ibLiteGameSettings.setOnClickListener { startSettingsActivity() }
        }

        return binding.root
    }

    /**
     * Game keys as the server and the shared links name them.
     */
    private fun startGame(game: String) {
        when (game) {
            "cabin-rescue" -> startCabinRescueActivity()
            "capture-number" -> startCaptureNumberActivity()
            "crippled-hand" -> startCrippledHandActivity()
            "fishing" -> startFishingActivity()
            "fruits" -> startFruitsActivity()
            "hunting-king" -> startHuntingKingActivity()
            "knowledge-manor-1", "knowledge-manor-2", "knowledge-manor-3", "knowledge-manor-4" ->
                startKnowledgeManorActivity { onVipLocked() }
            "mushroom-world" -> startMushroomWorldActivity { onVipLocked() }
        }
    }

    /**
     * A game whose next chapter needs VIP hands over to the VIP screen.
     */
    private fun onVipLocked() {
        navigate(R.id.btn_vip)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
