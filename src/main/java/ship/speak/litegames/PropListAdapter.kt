/*
 * Fills one store row for each PropInfo, putting each field's localized label before its value.
 */
package ship.speak.litegames

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import app.content.PropInfo
import app.layout.ItemPropBinding
import ship.speak.utils.toGoodlyString

/**
 * The store's rows: name, pack size with its unit, credit price and tip.
 */
class PropListAdapter(
    context: Context,
    val resource: Int,
    objects: List<PropInfo>
) : ArrayAdapter<PropInfo>(context, resource, objects) {

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // A recycled convertView is bound again rather than inflated anew.
        val binding = if (convertView == null) ItemPropBinding.inflate(LayoutInflater.from(context), parent, false)
                      else ItemPropBinding.bind(convertView)
        // A null item returns the row unchanged, so a reused view keeps its old text.
        val item = getItem(position) ?: return binding.root
        binding.textName.text = "${context.getString(R.string.tv_prop_name)}：${item.name}"
        // Number and unit are joined with no space after the label.
        binding.textNumber.text = "${context.getString(R.string.tv_prop_number)}：${item.number}${item.unit}"
        binding.textCredit.text = "${context.getString(R.string.tv_prop_credit)}：${item.creditPrice.toGoodlyString(1)}"
        binding.textMsg.text = item.tip
        return binding.root
    }
}
