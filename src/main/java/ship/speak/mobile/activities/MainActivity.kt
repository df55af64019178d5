package ship.speak.mobile.activities

import android.content.Intent
import android.os.Bundle
import app.ui.binding.ActivityMainBinding

/**
 * The launcher: shows the splash, then opens HomeActivity, which sends a user who is not logged in
 * on to login.
 */
class MainActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.root.postDelayed({
            startActivity(Intent(this, HomeActivity::class.java))
            finish()
        }, 1000)
    }
}
