/*
 * Adds a label to each of four layouts, loads the stored volumes and TTS engine index into three
 * seek bars and a spinner, and then writes every change straight back through the AppSettings
 * setters.
 */
package ship.speak.litegames

import android.os.Bundle
import android.view.MenuItem
import android.widget.ArrayAdapter
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import app.kvstore.AppSettings
import app.layout.SettingsBinding
import ship.speak.utils.setOnItemSelectedListener
import ship.speak.utils.setOnSeekListener

/**
 * 游戏设置：三个音量（0..100）和语音引擎，保存在 AppSettings 中，游戏在播放和启动语音时读取。
 */
class SettingsActivity : AppCompatActivity() {
    private lateinit var binding: SettingsBinding

    /**
     * addView appends, so the label lands after whatever the layout XML already holds.
     */
    private fun LinearLayoutCompat.addLabel(resId: Int) {
        addView(AppCompatTextView(context).apply { setText(resId) })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        binding = SettingsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        with(binding) {
            soundVolumeLayout.addLabel(R.string.tv_sound_volume)
            backgroundMusicVolumeLayout.addLabel(R.string.tv_background_music_volume)
            environmentMusicVolumeLayout.addLabel(R.string.tv_environment_music_volume)
            ttsEngineLayout.addLabel(R.string.tv_tts_engine)

            // The stored values are shown first; the listeners are set after, since they also
            // fire for these programmatic changes.
            soundSeekBar.max = 100
            // max is set before progress, since progress is clamped to the current max.
            soundSeekBar.progress = AppSettings.soundVolume()
            // Each move is saved at once; nothing else saves these values.
            soundSeekBar.setOnSeekListener { AppSettings.setSoundVolume(it) }
            backgroundMusicSeekBar.max = 100
            backgroundMusicSeekBar.progress = AppSettings.backgroundVolume()
            backgroundMusicSeekBar.setOnSeekListener { AppSettings.setBackgroundVolume(it) }
            environmentMusicSeekBar.max = 100
            environmentMusicSeekBar.progress = AppSettings.environmentVolume()
            environmentMusicSeekBar.setOnSeekListener { AppSettings.setEnvironmentVolume(it) }

            // The order of sn_tts_engines is the index order the games use: system, tencent.
            val engines = resources.getStringArray(R.array.sn_tts_engines)
            ttsEngineSpinner.adapter = ArrayAdapter(this@SettingsActivity, R.layout.item_tts, engines)
            ttsEngineSpinner.setSelection(AppSettings.ttsEngineIndex())
            // The position in engines is stored, not the engine name, so reordering sn_tts_engines
            // changes which engine a saved index means.
            ttsEngineSpinner.setOnItemSelectedListener { AppSettings.setTtsEngineIndex(it) }
        }
    }

    /**
     * The up arrow enabled in onCreate just closes this screen.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        android.R.id.home -> {
            finish()
            true
        }
        else -> super.onOptionsItemSelected(item)
    }
}
