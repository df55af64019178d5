/*
 * Builds the settings screen and wires each of its buttons. onCreateView inflates the binding and
 * gets a VersionViewModel. It observes the current and new version data to fill two labels, then
 * asks the view model to load that data. The buttons open system battery settings, show text
 * dialogs read from raw resources, navigate to other screens, or start the upgrade activity. The
 * binding exists only between onCreateView and onDestroyView.
 */
package ship.speak.mobile.fragments

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import ship.speak.mobile.R
import app.ui.binding.FragmentSettingBinding
import app.content2.VersionViewModel
import ship.speak.utils.showDialog
import activities.getAvailableUrl
import activities.startUpgradeActivity

/**
 * 设置页面
 */
class SettingFragment : BaseFragment() {
    /**
     * Set in onCreateView and cleared in onDestroyView, so the fragment does not keep a destroyed
     * view tree.
     */
    private var _binding: FragmentSettingBinding? = null
    private lateinit var versionViewModel: VersionViewModel

    /**
     * Throws if read before onCreateView or after onDestroyView, because of the non-null
     * assertion.
     */
    val binding: FragmentSettingBinding
        get() = _binding!!

    private fun showPrivacyStatement() {
        // The stream is closed by use even when the null-context return below leaves the function
        // from inside the inline block.
        resources.openRawResource(R.raw.privacy_statement).use { input ->
            val context = context ?: return
            val text = AppCompatTextView(context)
            // Reads the whole resource into memory and decodes it as UTF-8.
            text.text = input.readBytes().decodeToString()
            this.context?.showDialog(
                text,
                positiveButton = R.string.btn_ok,
                titleResId = R.string.btn_privacy_statement
            ) {}
        }
    }

    // 三方SDK列表
    private fun showThirdSdkList() {
        // Unlike the other dialog methods, this one reads and closes the stream before checking
        // the context.
        val content = resources.openRawResource(R.raw.third_sdk_list).use { input ->
            input.readBytes().decodeToString()
        }
        val context = context ?: return
        val text = AppCompatTextView(context)
        text.text = content
        this.context?.showDialog(
            text,
            positiveButton = R.string.btn_ok,
            titleResId = R.string.btn_third_sdk_list
        ) {}
    }

    private fun showUserProtocol() {
        resources.openRawResource(R.raw.user_agreement).use { input ->
            val context = context ?: return
            val text = AppCompatTextView(context)
            // The text goes through String.format with no arguments, so "%%" in the resource shows
            // as a single "%".
            text.text = String.format(input.readBytes().decodeToString())
            this.context?.showDialog(
                text,
                positiveButton = R.string.btn_ok,
                titleResId = R.string.btn_user_protocol
            ) {}
        }
    }

    private fun showVipProtocol() {
        resources.openRawResource(R.raw.vip_agreement).use { input ->
            val context = context ?: return
            val text = AppCompatTextView(context)
            text.text = String.format(input.readBytes().decodeToString())
            this.context?.showDialog(
                text,
                positiveButton = R.string.btn_ok,
                titleResId = R.string.btn_vip_protocol
            ) {}
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentSettingBinding.inflate(inflater, container, false)
        versionViewModel = getProviderFrom(this).get(VersionViewModel::class.java)
        // The observer is tied to viewLifecycleOwner, so updates stop once the view is destroyed.
        // A null info is formatted as the text "null".
        versionViewModel.currentVersion.observe(viewLifecycleOwner) { info ->
            binding.tvCurrentVersion.text = getString(
                R.string.tv_current_version,
                info?.versionName
            )
        }
        // A null new version means no update is available, and the label shows the no-new-version
        // text.
        versionViewModel.newVersion.observe(viewLifecycleOwner) { info ->
            binding.btnNewVersion.text = when (info) {
                null -> getString(R.string.btn_no_new_version)
                else -> getString(R.string.btn_new_version, info.versionName)
            }
        }
        // Starts loading after both observers are registered, and the results reach the labels
        // through them.
        versionViewModel.loadVersionInfo()
        // 省电模式设置
        binding.btnBackgroundSaver.setOnClickListener {
            startActivity(Intent("android.settings.BATTERY_SAVER_SETTINGS"))
        }
        // 忽略电池优化
        binding.btnBatteryOptimization.setOnClickListener {
            startActivity(Intent("android.settings.IGNORE_BATTERY_OPTIMIZATION_SETTINGS"))
        }
        binding.btnThirdSdkList.setOnClickListener { showThirdSdkList() }
        binding.btnUserProtocol.setOnClickListener { showUserProtocol() }
        binding.btnVipProtocol.setOnClickListener { showVipProtocol() }
        binding.btnPrivacyStatement.setOnClickListener { showPrivacyStatement() }
        // The button's own id is passed to navigate as the destination.
        binding.btnLogoff.setOnClickListener { navigate(R.id.btn_logoff) }
        binding.btnNewVersion.setOnClickListener {
            // Reads the value at click time, so the click does nothing while no new version is
            // known.
            versionViewModel.newVersion.value?.let { info ->
                startUpgradeActivity(
                    title = info.appName,
                    content = info.releaseNotes,
                    version = info.versionName,
                    url = info.getAvailableUrl()
                )
            }
        }
        binding.btnHistoryVersions.setOnClickListener { navigate(R.id.btn_history_versions) }
        return binding.root
    }

    override fun onDestroyView() {
        // Cleared before super, matching the view lifecycle end.
        _binding = null
        super.onDestroyView()
    }
}
