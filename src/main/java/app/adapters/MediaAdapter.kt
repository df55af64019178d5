/*
 * Shows a list of audio and video items, each row with its own ExoPlayer, title, seek bar and
 * playback buttons. getView builds a row holder or reuses one from a recycled view, loads the
 * row's item into that holder's player and wires its controls. Pressing play stops every other
 * row's player, toggles this row's player and starts a once-a-second poll that moves the seek bar.
 * Every holder created is kept in one set, so play can stop the others and release can cancel
 * pending polls and free all players.
 */
package app.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.appcompat.widget.AppCompatTextView
import app.utils.getExoPlayer
import app.utils.playOrPause
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.StyledPlayerView
import kotlin.jvm.internal.Ref
import app.content.MediaInfo
import ship.speak.mobile.R
import ship.speak.utils.setOnSeekListener

class MediaAdapter(
    context: Context,
    val resourceAudio: Int,
    val resourceVideo: Int,
    val objects: List<MediaInfo>
) : ArrayAdapter<MediaInfo>(context, 0, objects) {

    /**
     * Index into the five speed steps, shared by all rows, so a press on any row advances from the
     * step another row left. For example, two presses on one row reach 2 (1.5x), then one press on
     * a second row gives 3 (1.75x) there.
     */
    private var currentMediaSpeedItem: Int = 0
    /**
     * Holds each holder ever created until release clears it; recycled views reuse their holder,
     * so the set grows only when a new view is inflated.
     */
    private val holders: MutableSet<ViewHolder> = mutableSetOf()

    private inner class ViewHolder(view: View) {
        // The holder owns this player for its whole life, and each bind reloads it with that row's
        // item.
        val player: ExoPlayer = context.getExoPlayer(object : Player.Listener {})

        val tvTitle = view.findViewById<AppCompatTextView>(R.id.tv_title)
        val sbPercent = view.findViewById<AppCompatSeekBar>(R.id.sb_percent)

        val ibMediaSpeed = view.findViewById<AppCompatImageButton>(R.id.ib_media_speed)
        val ibMediaRewind = view.findViewById<AppCompatImageButton>(R.id.ib_media_rewind)
        val ibMediaPlay = view.findViewById<AppCompatImageButton>(R.id.ib_media_play)
        val ibMediaFastForward = view.findViewById<AppCompatImageButton>(R.id.ib_media_fast_forward)

        val spvContent = view.findViewById<StyledPlayerView>(R.id.spv_content)

        // The row's one waiting poll of the play position, replaced by each press.
        var progressUpdate: Runnable? = null
    }

    // Audio and video rows have their own layouts, so a row is recycled only for its own kind.
    override fun getViewTypeCount() = 2

    /**
     * Gives 0 for an audio type and 1 for any other or missing type, matching isAudio in getView
     * so a recycled view always carries the right layout.
     */
    override fun getItemViewType(position: Int) =
        if (getItem(position)?.mediaType?.startsWith("audio") == true) 0 else 1

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val mediaInfo: MediaInfo? = getItem(position)
        val isAudio = mediaInfo?.mediaType?.startsWith("audio") ?: false

        // A new view gets a layout by kind, a holder stored in its tag and an entry in holders; a
        // recycled view yields the holder already in its tag.
        val (viewHolder, view) = if (convertView == null) {
            val view = LayoutInflater.from(context).inflate(
                if (isAudio)
                    resourceAudio
                else
                    resourceVideo,
                parent,
                false
            )

            if (!isAudio)
                // Only video rows get this minimum height, in pixels.
                view.minimumHeight = 1000

            val viewHolder = ViewHolder(view)
            view.tag = viewHolder
            holders += viewHolder

            Pair(viewHolder, view)
        } else {
            val viewHolder = convertView.tag as ViewHolder
            Pair(viewHolder, convertView)
        }

        with(viewHolder) {
            val uri = mediaInfo?.url ?: ""
            // Replaces whatever item the player held, which matters when a recycled row is bound
            // to another position.
            player.setMediaItem(MediaItem.fromUri(uri))

            tvTitle?.text = mediaInfo?.name

            // Listeners are set again on each bind so they act on this holder.
            ibMediaRewind?.setOnClickListener { seekBackward(viewHolder) }
            ibMediaFastForward?.setOnClickListener { seekForward(viewHolder) }
            ibMediaSpeed?.setOnClickListener { onSpeedClick(viewHolder) }

            // Set while the seek bar is moved by playback, so the seek listener does not seek back
            val progressSetByPlayback = Ref.BooleanRef()
            // The flag is made fresh on each bind and shared only by this play handler and the
            // seek listener below.
            ibMediaPlay?.setOnClickListener {
                playHolder(viewHolder, progressSetByPlayback)
            }

            sbPercent?.setOnSeekListener { progress ->
                if (!progressSetByPlayback.element)
                    // Progress is a percentage; for example, 50 on a 120000 ms item seeks to 60000
                    // ms.
                    player.seekTo(((progress / 100f) * player.duration).toLong())
                // Cleared after every call, so only the one change right after the flag was set is
                // skipped.
                progressSetByPlayback.element = false
            }

            spvContent?.let {
                it.useController = true
                it.player = player
            }
        }

        return view
    }

    private fun playHolder(
        viewHolder: ViewHolder,
        progressSetByPlayback: Ref.BooleanRef
    ) {
        // Runs before the toggle, so the bar is set from the position as it stood before the
        // press.
        startProgressUpdates(viewHolder, progressSetByPlayback)

        // Stops every other row and resets its button to the play icon and description, so only
        // one row plays at a time.
        holders
            .filter { it != viewHolder }
            .forEach {
                it.player.stop()
                it.ibMediaPlay?.contentDescription = context.getString(R.string.ib_media_play)
                it.ibMediaPlay?.setImageDrawable(context.getDrawable(R.mipmap.ic_media_play))
            }

        // The callback's flag picks the look: true shows the play icon and description, false the
        // pause ones.
        viewHolder.player.playOrPause {
            with(viewHolder) {
                ibMediaPlay.contentDescription = context.getString(
                    if (it)
                        R.string.ib_media_play
                    else
                        R.string.ib_media_pause
                )
                ibMediaPlay.setImageDrawable(
                    context.getDrawable(
                        if (it)
                            R.mipmap.ic_media_play
                        else
                            R.mipmap.ic_media_pause
                    )
                )
            }
        }
    }

    private fun seekForward(viewHolder: ViewHolder) {
        viewHolder.player.seekForward()
    }

    private fun seekBackward(viewHolder: ViewHolder) {
        viewHolder.player.seekBack()
    }

    private fun onSpeedClick(viewHolder: ViewHolder) {
        currentMediaSpeedItem += 1
        // Wraps after the last step, so a press at 4 goes to 5 and back to 0, which is 1.0x.
        if (currentMediaSpeedItem > 4)
            currentMediaSpeedItem = 0

        var speed: Float? = null
        when (currentMediaSpeedItem) {
            0 -> speed = 1.0f
            1 -> speed = 1.25f
            2 -> speed = 1.5f
            3 -> speed = 1.75f
            4 -> speed = 2.0f
        }
        if (speed != null) {
            viewHolder.player.setPlaybackSpeed(speed)
            // The description is the speed label followed by the number, such as the label then
            // 1.25.
            viewHolder.ibMediaSpeed.contentDescription =
                context.getString(R.string.ib_media_speed) + speed
        }

        var id: Int? = null
        when (currentMediaSpeedItem) {
            0 -> id = R.mipmap.ic_media_speed_1_0
            1 -> id = R.mipmap.ic_media_speed_1_2_5
            2 -> id = R.mipmap.ic_media_speed_1_5
            3 -> id = R.mipmap.ic_media_speed_1_7_5
            4 -> id = R.mipmap.ic_media_speed_2_0
        }

        if (id != null) {
            viewHolder.ibMediaSpeed.setImageDrawable(context.getDrawable(id))
        }
    }

    private fun startProgressUpdates(
        viewHolder: ViewHolder,
        progressSetByPlayback: Ref.BooleanRef
    ) {
        val exoPlayer = viewHolder.player

        // Read again on every poll, since each scheduled run calls this method anew.
        val position = exoPlayer.currentPosition

        if (position == C.TIME_UNSET)
            return

        // Set before the bar moves, so the seek listener it fires skips this change. For example,
        // 30000 ms into a 120000 ms item gives 25.
        progressSetByPlayback.element = true
        viewHolder.sbPercent.progress = (position.toFloat() / exoPlayer.duration * 100).toInt()

        // Polls once a second through the play button's handler, one chain per row. The chain
        // stops once the row is paused, stopped or at its end, or the position is unset.
        viewHolder.ibMediaPlay.removeCallbacks(viewHolder.progressUpdate)
        viewHolder.progressUpdate = Runnable {
            if (exoPlayer.playWhenReady && exoPlayer.playbackState in Player.STATE_BUFFERING..Player.STATE_READY)
                startProgressUpdates(viewHolder, progressSetByPlayback)
        }
        viewHolder.ibMediaPlay.postDelayed(viewHolder.progressUpdate, 1000)
    }

    fun release() {
        // For each holder, drops its pending poll before releasing its player, then empties the
        // set.
        holders.forEach {
            it.ibMediaPlay?.removeCallbacks(it.progressUpdate)
            it.player.release()
        }
        holders.clear()
    }
}
