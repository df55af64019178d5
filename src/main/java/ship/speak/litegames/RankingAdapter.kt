/*
 * Builds each ranking row from a RankingInfo: it binds a recycled view or inflates a new one,
 * starts the avatar load through setImageSource, and writes the rank, name, chapter and coins.
 */
package ship.speak.litegames

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import app.content.RankingInfo
import app.layout.ItemRankingBinding
import chooser.setImageSource

/**
 * The ranking rows: avatar, rank and player name, then the chapter and the coins.
 */
class RankingAdapter(
    context: Context,
    val resource: Int,
    objects: List<RankingInfo>
) : ArrayAdapter<RankingInfo>(context, resource, objects) {

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val binding = if (convertView == null) ItemRankingBinding.inflate(LayoutInflater.from(context), parent, false)
                      else ItemRankingBinding.bind(convertView)
        val item = getItem(position) ?: return binding.root
        // The image goes through getBitmapFromWeb, which caches it under the MD5 of the URL and
        // scales it to 100x100, and the player name becomes its content description.
        item.avatar?.let { binding.avatar.setImageSource(it, 100 to 100, item.name) }
        // A null name prints nothing after the label.
        binding.textName.text = "${item.rank}. ${context.getString(R.string.tv_ranking_name)}：${item.name ?: ""}"
        binding.textMsg.text = "${context.getString(R.string.tv_ranking_info)}：" +
            "${context.getString(R.string.rb_chapter_ranking)} ${item.chapter}，${context.getString(R.string.rb_coin_ranking)} ${item.coin}"
        return binding.root
    }
}
