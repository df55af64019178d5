/*
 * Compound view that shows an integer text field between plus and minus buttons. The plus button
 * adds one, the minus button subtracts one but never goes below 1, and every text change calls
 * onChange. The layout must be inflated before the child views exist, so initWidget binds the
 * views first and addListener then attaches to them. Reading the value falls back to 1 whenever
 * the text is empty or not an integer.
 */
package ship.speak.widget

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.EditText
import android.widget.ImageButton
import android.widget.LinearLayout
import ship.speak.utils.debugLog

class EditNumber(context: Context?, attrs: AttributeSet?)
    : LinearLayout(context, attrs) {

    private var editText: EditText? = null
    private var addButton: ImageButton? = null
    private var reduceButton: ImageButton? = null
    var onChange: (()->Unit)? = null

    var number: Int
        get() {
            // Empty text or input such as "abc" throws NumberFormatException, which is caught
            // below, so the read returns 1.
            return try {
                editText?.text?.toString()?.toInt() ?: 1
            } catch (e: NumberFormatException) {
                debugLog(e)
                1
            }
        }
        set(value) {
            editText?.apply {
                // setText triggers the TextWatcher, so changes made in code, including button
                // steps, also invoke onChange.
                setText("$value")
                selectAll()
            }
        }

    override fun onFinishInflate() {
        super.onFinishInflate()
        val inflater = LayoutInflater.from(context)
        inflater.inflate(R.layout.item_edit_number, this)
        initWidget()
        addListener()
    }

    fun addListener() {
        addButton?.setOnClickListener { number = number + 1 }
        reduceButton?.setOnClickListener {
            val current = number
            // For example, at 1, 0 or a negative typed value the minus button sets 1, and at 5 it
            // sets 4.
            if (current < 2) number = 1
            else number = current - 1
        }
        editText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                charSequence: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(editable: Editable?) {
                onChange?.invoke()
            }
        })
    }

    fun initWidget() {
        editText = findViewById<EditText?>(R.id.et_val)?.apply {
            // This runs before addListener attaches the watcher, so the starting "1" does not call
            // onChange.
            setText("1")
            selectAll()
        }
        addButton = findViewById(R.id.ib_plus)
        reduceButton = findViewById(R.id.ib_minus)
    }
}
