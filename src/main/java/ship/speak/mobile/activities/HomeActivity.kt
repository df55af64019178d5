/*
 * Runs the logged-in home screen. A bottom navigation bar and a custom action bar share one
 * NavController, and most taps end in a navigate call to a destination id. onCreate first adds
 * observers to the message, version, activity and goods view models, then inflates the layout,
 * sets up navigation and schedules delayed loads; their results come back through those observers
 * as dialogs. A voice call starts at the receive badge, goes through loadCurrentMessage to the
 * currentInfo observer, and a flag keeps a second call dialog from opening. Intent extras and
 * deep-link query parameters open chat, goods, bargaining, game or content screens.
 */
package ship.speak.mobile.activities

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupActionBarWithNavController
import androidx.navigation.ui.setupWithNavController
import ship.speak.InformalApi
import com.lid.lib.LabelImageView
import app.utils.ToastUtils
import app.kvstore.DayStore
import app.kvstore.ThreadPools
import activities.getAvailableUrl
import activities.startUpgradeActivity
import app.pay.onShareActivityResult
import app.pay.shareContent
import app.content.BargainingInfo
import app.content.MessageInfo
import ship.speak.mobile.R
import app.ui.binding.HomeBinding
import app.content2.ActivityViewModel
import app.content2.GoodsViewModel
import app.content2.MessageViewModel
import app.content2.UserViewModel
import app.content2.VersionViewModel
import ship.speak.utils.isAppForeground
import ship.speak.utils.showDialog
import ship.speak.widget.BadgeImageButton

/**
 * Implements View.OnClickListener so that action-bar buttons whose view id equals a navigation
 * destination id can share the single onClick handler.
 */
class HomeActivity : LoginedActivity(), View.OnClickListener {
    private lateinit var messageViewModel: MessageViewModel
    private lateinit var versionViewModel: VersionViewModel
    private lateinit var activityViewModel: ActivityViewModel
    private lateinit var goodsViewModel: GoodsViewModel
    private lateinit var binding: HomeBinding
    /**
     * Assigned in onCreate only after the layout is inflated, so code that uses it must run after
     * that point.
     */
    private lateinit var navController: NavController

    /**
     * True from the moment a call dialog is shown until one of its buttons is pressed; voiceCall
     * ignores new calls while it is true.
     */
    private var hasVoiceCallRequest = false

    /**
     * Runs on each currentVersion change, but shows a dialog only when newVersion already holds a
     * value.
     */
    private fun upgrade() {
        versionViewModel.newVersion.value?.let { version ->
            AppCompatTextView(this).apply {
                text = getString(R.string.tv_has_new_version, version.versionName)
            }.also {
                showDialog(it,
                        R.string.btn_ok, R.string.btn_cancel) { resId ->
                    if (versionViewModel.currentVersion.value == null) {
                        finish()
                    }

                    if (resId == R.string.btn_ok) {
                        // Hands the upgrade screen the app name, release notes and version name,
                        // plus the url chosen by getAvailableUrl.
                        startUpgradeActivity(version.appName, version.releaseNotes, version.versionName, version.getAvailableUrl())
                    }
                }
            }
        }
    }

    /**
     * Makes screen readers speak the view's current text; setCustomActionBar calls it after each
     * caption change.
     */
    private fun announceText(textView: AppCompatTextView) {
        textView.announceForAccessibility(textView.text)
    }

    private fun onComeOutClicked(view: View) {
        when {
            // Only verified users reach the come-out screens, video or audio as they choose; everyone
            // else gets a toast.
            ThreadPools.isCustomerServiceVerified -> {
                // The dialog reports the tapped item's index in this array, so index 0 opens the
                // video screen and any other index opens the audio screen.
                val choices = intArrayOf(R.string.btn_come_out_video, R.string.btn_come_out_audio)
                AlertDialog.Builder(this, ship.speak.utils.R.style.AppThemeDialog).setTitle(R.string.btn_come_out)
                    .setItems(choices.map(::getString).toTypedArray()) { _, which ->
                        navController.navigate(if (which == 0) R.id.btn_come_out_video else R.id.btn_come_out_audio)
                    }.show()
            }
            else -> {
                ToastUtils.show(R.string.toast_require_customer_service_verify)
            }
        }
    }

    private fun onActivityListClicked(view: View) {
        navController.navigate(R.id.btn_activity_list)
    }

    private fun showActivities() {
        // Only the first activity with isAvailable set is offered; if none is available, nothing
        // is shown.
        activityViewModel.activities.value?.find { it.isAvailable }?.let { act ->

            // days since the epoch, so the dialog comes up at most once a day
            val today = (System.currentTimeMillis() / (24 * 60 * 60 * 1000)).toInt()
            // DayStore keeps the last day the dialog was shown. For example, at 1,700,000,000,000
            // ms today is 19675, and a second call on the same UTC day returns here.
            if (today == DayStore.lastShownDay) {
                return
            }
            // The day is stored before the dialog opens, so a cancelled dialog still uses up that
            // day.
            DayStore.lastShownDay = today
            AppCompatTextView(this).apply {
                text = act.title
            }.also { content ->
                showDialog(content, R.string.btn_join, R.string.btn_cancel,
                        title = act.detail) { btn ->
                    if (btn == R.string.btn_join) {
                        navController.navigate(R.id.btn_activity_list)
                    }
                }
            }
        }
    }

    private fun showCrowdFunding(goodsId: String) {
        val args = Bundle()
        args.putString("goodsId", goodsId)
        // The crowd-funding screen receives the goods id together with a fixed state of 2.
        args.putInt("state", 2)
        navController.navigate(R.id.btn_crowd_funding_goods, args)
    }

    private fun showBargaining(inviteCode: String, goodsId: String) {
        var dialog: AlertDialog? = null
        // The assistance button is the dialog's content view. Tapping it loads the bargaining for
        // the invite code, and the result returns through the bargaining observer in onCreate to
        // bargainingResult.
        val button = AppCompatButton(this).apply {
            text = getString(R.string.btn_assistance)
            setOnClickListener {
                goodsViewModel.loadBargaining(inviteCode)
                dialog?.let {
                    it.dismiss()
                }
            }
        }

        // The button's click listener reads dialog when clicked, after this assignment, so it
        // dismisses the dialog it sits in; a dismiss from code reports no button.
        dialog = showDialog(button, R.string.btn_go_crowd_funding, R.string.btn_go_share) { id ->
            when (id) {
                // The share call's completion callback is empty. Every id other than the share
                // button's opens crowd funding.
                R.string.btn_go_share -> goodsViewModel.share(goodsId) { }
                else -> showCrowdFunding(goodsId)
            }
        }
    }

    private fun startChat(userId: Int) {
        val args = Bundle()
        args.putInt("uid", userId)
        navController.navigate(R.id.btn_chat, args)
    }

    /**
     * Runs once, 5 seconds after onCreate, and sends the query only while the app is in the
     * foreground; the callback discards the reply.
     */
    private fun uploadActiveData() {
        if (isAppForeground()) {
            InformalApi.queryJudgeUser(ThreadPools.userId) { }
        }
    }

    private fun bargainingResult(bargaining: BargainingInfo) {
        val content = AppCompatTextView(this).apply {
            // States 0 to 3 each have their own text and any other state uses the state-4 text;
            // only state 0 includes the amount.
            text = when (bargaining.state) {
                0 -> getString(R.string.tv_bargaining_0, bargaining.amount)
                1 -> getString(R.string.tv_bargaining_1)
                2 -> getString(R.string.tv_bargaining_2)
                3 -> getString(R.string.tv_bargaining_3)
                else -> getString(R.string.tv_bargaining_4)
            }
        }
        when {
            // Only state 0 offers crowd funding or sharing; every other state gets a single OK
            // button that does nothing.
            0 == bargaining.state -> {
                showDialog(content, R.string.btn_go_crowd_funding, R.string.btn_go_share) { btn ->
                    when (btn) {
                        R.string.btn_go_share -> goodsViewModel.share(bargaining.goodsId) { }
                        else -> showCrowdFunding(bargaining.goodsId)
                    }
                }
            }
            else -> {
                showDialog(content, R.string.btn_ok) { }
            }
        }
    }

    private fun voiceCall(messageInfo: MessageInfo) {
        when {
            // A call that arrives while a call dialog is already open is dropped, not queued.
            hasVoiceCallRequest -> {
                return
            }
            else -> {
                hasVoiceCallRequest = true
            }
        }
        // The current message is cleared before the dialog opens; the dialog keeps its own
        // messageInfo for the caller id and status.
        messageViewModel.clearCurrentMessage()
        val content = AppCompatTextView(this).apply {
            text = getString(R.string.tv_voice_call, messageInfo.callerName)
        }
        showDialog(content, R.string.btn_answer, R.string.btn_hangup) { it ->
            hasVoiceCallRequest = false
            // Answer starts the voice-call screen with the caller id as a string; any other button
            // ends the call through voiceCallFinish.
            if (R.string.btn_answer == it) {
                startVoiceCallActivity(this, messageInfo.callerId.toString(), messageInfo.status)
            } else {
                messageViewModel.voiceCallFinish()
            }
            // Sounds are stopped whichever button was pressed.
            messageViewModel.stopSounds()
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Share results are passed on after the framework has handled the result.
        onShareActivityResult(requestCode, resultCode, data)
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        when {
            // On the home destination, back sends the task to the background instead of finishing;
            // on other destinations it pops the back stack.
            R.id.navigation_home == navController.currentDestination?.id -> {
                moveTaskToBack(true)
            }
            else -> {
                super.onBackPressed()
            }
        }
    }

    override fun onClick(view: View?) {
        view?.let { v ->
            when {
                // Navigates only when the view's id differs from the current destination, so
                // tapping the button for the screen already shown does nothing.
                null == navController.currentDestination || navController.currentDestination!!.id != v.id -> {
                    navController.navigate(v.id)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Captured by the observers below. It stays false until the receive badge is tapped, so
        // currentInfo changes before then open no call dialog, and once set it stays true for the
        // activity's life.
        var receiving = false

        messageViewModel = providerOf(this).get(MessageViewModel::class.java).apply {
            setMessageCallback { }
            unread.observe(this@HomeActivity) {
                findViewById<BadgeImageButton>(R.id.iv_message)?.let { badge ->
                    badge.setLabelText(it.toString())
                }
            }
            // Counts messages that are unread with status 0. For example, with three messages of
            // which two are unread with status 0, the label reads "2" and is visible; with none it
            // is hidden. The click listener is set again on every list update.
            messages.observe(this@HomeActivity) { list ->
                val allUnread = list.count { !it.isRead && it.status == 0 }
                findViewById<LabelImageView>(R.id.btn_receive_client)?.let {
                    it.setLabelText(allUnread.toString())
                    it.visibility = when {
                        allUnread >= 1 -> View.VISIBLE
                        else -> View.GONE
                    }
                    it.setOnClickListener {
                        receiving = true
                        receive()
                    }
                }
            }
            currentInfo.observe(this@HomeActivity) { info ->
                if (receiving && info != null) {
                    this@HomeActivity.voiceCall(info)
                }
            }
        }
        // Each currentVersion change calls upgrade; the version load is scheduled 10 seconds after
        // onCreate.
        versionViewModel = BaseActivity.providerOf(this).get(VersionViewModel::class.java).apply {
            currentVersion.observe(this@HomeActivity) {
                upgrade()
            }
        }
        activityViewModel = BaseActivity.providerOf(this).get(ActivityViewModel::class.java).apply {
            activities.observe(this@HomeActivity) {
                showActivities()
            }
        }
        goodsViewModel = BaseActivity.providerOf(this).get(GoodsViewModel::class.java).apply {
            shareInfo.observe(this@HomeActivity) {
                it?.let { info ->
                    info.title?.let {
                        this@HomeActivity.shareContent(it, info.content, info.imageUrl, info.url)
                        clearShareInfo()
                    }
                }
            }
            bargaining.observe(this@HomeActivity) {
                // Only the first bargaining record in the list is shown.
                bargainingResult(it[0])
            }
        }
        // The logged-in user's profile is stored here, for all that reads it before My is opened.
        BaseActivity.providerOf(this).get(UserViewModel::class.java).getInfo()
        binding = HomeBinding.inflate(layoutInflater)
        setContentView(binding.root)

        navController = Navigation.findNavController(this, R.id.nav_host_fragment_activity_home)
        // These four destinations get no up arrow, and setCustomActionBar uses the same set to
        // decide which buttons to show.
        val appBarConfiguration = AppBarConfiguration(
                setOf(
                        R.id.navigation_home, R.id.navigation_mall, R.id.navigation_discovery, R.id.navigation_my
                )
        )
        setupActionBarWithNavController(navController, appBarConfiguration)
        binding.navView.setupWithNavController(navController)
        // The loads are staggered at 10, 5 and 1 seconds and posted on the view, so they run on
        // the main thread after layout.
        binding.navView.postDelayed({
            versionViewModel.loadVersionInfo()
        }, 10000)
        binding.navView.postDelayed({
            uploadActiveData()
        }, 5000)
        binding.navView.postDelayed({
            activityViewModel.loadActivities()
        }, 1000)
        // Adds a destination listener on navController, so it must run after the controller is
        // found.
        setCustomActionBar(appBarConfiguration)
        // Only extras that hold a user_id, as a message notification's do, open a chat; a link from
        // a browser may carry other extras.
        intent.extras?.takeIf { it.containsKey("user_id") }?.let {
            // Bundle.getInt returns 0 if user_id holds a value that is not an int.
            startChat(it.getInt("user_id"))
        }
        // The deep link in the intent's data is handled one second after creation.
        binding.root.postDelayed({
            handleSharePage()
        }, 1000)
    }

    override fun onDestroy() {
        // The message view model is released before the framework tears the activity down.
        messageViewModel.release()
        super.onDestroy()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // setIntent stores the new intent so that later reads of intent see it; here only the
        // user_id extra is handled, and handleSharePage is not run again.
        setIntent(intent)
        intent?.extras?.takeIf { it.containsKey("user_id") }?.let {
            startChat(it.getInt("user_id"))
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when ( item.itemId) {
            android.R.id.home -> {
                // The toolbar's up arrow moves up in the navigation graph.
                navController.navigateUp()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    private fun handleSharePage() {
        // Query keys are handled in the order the link lists them. goodsId opens the goods screen
        // only when no non-blank inviteCode is present; otherwise the inviteCode key opens the
        // bargaining dialog. For example, goodsId=5&inviteCode=abc shows bargaining for goods 5.
        intent.data?.let {
            it.queryParameterNames.forEach { key ->
                when (key) {
                    "goodsId" -> {
                        val inviteCode = it.getQueryParameter("inviteCode")
                        if (null == inviteCode || inviteCode.isBlank()) {
                            val args = Bundle().also { bundle ->
                                bundle.putString(key, it.getQueryParameter(key))
                            }
                            navController.navigate(R.id.btn_goods, args)
                        }
                    }
                    "inviteCode" -> {
                        val inviteCode = it.getQueryParameter(key) ?: ""
                        val goodsId = it.getQueryParameter("goodsId") ?: ""
                        showBargaining(inviteCode, goodsId)
                    }
                    "game" -> {
                        val args = Bundle().also { bundle ->
                            bundle.putString(key, it.getQueryParameter(key))
                        }
                        navController.navigate(R.id.navigation_entertainment, args)
                    }
                    "contentId" -> {
                        val args = Bundle().also { bundle ->
                            bundle.putInt("id", it.getQueryParameter(key)?.toIntOrNull() ?: 0)
                        }
                        navController.navigate(R.id.btn_content, args)
                    }
                }
            }
        }
    }

    private fun receive() {
        // The loaded message reaches currentInfo, whose observer in onCreate opens the call dialog
        // because receiving was set first.
        messageViewModel.loadCurrentMessage()
    }

    private fun setCustomActionBar(appBarConfiguration: AppBarConfiguration) {
        val customView = supportActionBar?.let { actionBar ->
            actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM)
            actionBar.setCustomView(R.layout.actionbar_home)
            actionBar.customView
        }
        // Without an action bar, no destination listener is added and none of the buttons below
        // get click handlers.
        customView?.let { view ->
            navController.addOnDestinationChangedListener { _, dst, _ ->
                when {
                    true -> {
                        val topLevel = appBarConfiguration.topLevelDestinations.contains(dst.id)
                        when {
                            topLevel -> {
                                // Unread counts are reloaded each time a top-level destination is
                                // shown, which refreshes the message badge.
                                messageViewModel.loadUnread()
                            }
                        }
                        supportActionBar?.let {
                            it.setDisplayHomeAsUpEnabled(!topLevel)
                            // The up arrow appears only below the top level and uses a black icon.
                            it.setHomeAsUpIndicator(R.mipmap.ic_home_as_up_black)
                        }
                        val comeOutButton = view.findViewById<LabelImageView>(R.id.btn_come_out)
                        // The come-out button and the activities link appear only on home, sharing
                        // only on My, merge coupons only on btn_vip, and the message icon only at
                        // the top level.
                        comeOutButton?.visibility = when {
                            R.id.navigation_home != dst.id -> {
                                View.GONE
                            }
                            else -> View.VISIBLE
                        }
                        val shareBtn = view.findViewById<AppCompatButton>(R.id.btn_share_app)
                        shareBtn?.visibility = when {
                            R.id.navigation_my != dst.id -> {
                                View.GONE
                            }
                            else -> View.VISIBLE
                        }
                        val img = view.findViewById<BadgeImageButton>(R.id.iv_message)
                        img?.let {
                            it.visibility = when {
                                !topLevel -> {
                                    View.GONE
                                }
                                else -> {
                                    View.VISIBLE
                                }
                            }
                        }
                        val btnActivitys = view.findViewById<AppCompatTextView>(R.id.tv_activitys)
                        btnActivitys?.visibility = when {
                            R.id.navigation_home != dst.id -> View.GONE
                            else -> View.VISIBLE
                        }
                        val btnMergeCoupons = view.findViewById<AppCompatButton>(R.id.btn_merge_coupons)
                        btnMergeCoupons?.visibility = when {
                            R.id.btn_vip != dst.id -> {
                                View.GONE
                            }
                            else -> View.VISIBLE
                        }
                        val caption = view.findViewById<AppCompatTextView>(R.id.tv_caption)
                        caption?.let {
                            it.visibility = when {
                                topLevel -> {
                                    View.GONE
                                }
                                else -> {
                                    View.VISIBLE
                                }
                            }
                            // The caption, visible only off the top level, shows the destination's
                            // label and is read out 200 ms later.
                            it.text = dst.label
                            it.postDelayed({
                                announceText(it)
                            }, 200)

                        }
                    }
                }
            }

            // Looked up through the activity, which reaches the action bar's custom view. Message,
            // share and merge-coupons buttons go to onClick, which navigates by view id.
            val btnComeOut = findViewById<LabelImageView>(R.id.btn_come_out)
            btnComeOut.setOnClickListener { comeOutClick ->
                onComeOutClicked(comeOutClick)
            }

            val btnShareApp = findViewById<AppCompatButton>(R.id.btn_share_app)
            btnShareApp.setOnClickListener(this)

            val ivMessage = findViewById<LabelImageView>(R.id.iv_message)
            ivMessage.setOnClickListener(this)

            val btnMergeCoupons = findViewById<AppCompatButton>(R.id.btn_merge_coupons)
            btnMergeCoupons.setOnClickListener(this)

            val btnActivitys = findViewById<AppCompatTextView>(R.id.tv_activitys)
            btnActivitys?.let {
                it.setOnClickListener { activitiesClick ->
                    onActivityListClicked(activitiesClick)
                }
            }
        }
    }

}
