/*
 * Labelled input row that inflates layout_input_view and shows its value either in an editable
 * EditText (INPUT mode) or in a read-only TextView (TEXT mode). The XML attributes set the key
 * label, hint, initial value, input type, value mode and required-marker star once, during
 * construction. After that, the value property reads and writes whichever widget the current mode
 * uses. setValueType moves the shown text across when the mode changes, so mode switches should go
 * through it rather than through the child views. Text watchers attach only to the EditText, so
 * they never see changes made in TEXT mode.
 */
package org.cn.csco.custom

import android.content.Context
import android.text.TextUtils
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import org.cn.csco.R

class InputView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    RelativeLayout(context, attrs, defStyleAttr) {

    /**
     * Selects which child holds the value; it starts as INPUT and is overwritten from the
     * valueType attribute in initAttributes.
     */
    private var valueType = InputType.INPUT

    enum class InputType {
        INPUT,
        TEXT
    }

    init {
        // Inflation must come before initAttributes, because that method looks up the child views
        // by id.
        LayoutInflater.from(context).inflate(R.layout.layout_input_view, this, true)
        initAttributes(context, attrs)
    }

    private fun initAttributes(context: Context, attrs: AttributeSet?) {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.InputView)
        val requirement = typedArray.getInt(R.styleable.InputView_requirement, 0)
        // Defaults to TYPE_CLASS_TEXT when the attribute is absent. It is applied to the EditText
        // even in TEXT mode, so it takes effect if the mode later switches to INPUT.
        val inputType = typedArray.getInt(R.styleable.InputView_android_inputType, android.text.InputType.TYPE_CLASS_TEXT)
        val keyText = findViewById<TextView>(R.id.textKey)
        keyText.text = typedArray.getString(R.styleable.InputView_key)
        val valueText = typedArray.getString(R.styleable.InputView_value)
        // An attribute value of 0, or no attribute at all, gives INPUT; any other number, such as
        // 1, gives TEXT.
        valueType = when (typedArray.getInt(R.styleable.InputView_valueType, 0)) {
            0 -> InputType.INPUT
            else -> InputType.TEXT
        }
        findViewById<EditText>(R.id.etValue).hint = typedArray.getString(R.styleable.InputView_android_hint)
        // An empty or missing value attribute leaves the EditText empty, so its hint stays
        // visible.
        if(!TextUtils.isEmpty(valueText)){
            findViewById<EditText>(R.id.etValue).setText(valueText)
        }
        if (valueType == InputType.INPUT) {
            findViewById<EditText>(R.id.etValue).visibility = View.VISIBLE
            findViewById<TextView>(R.id.textValue).visibility = View.GONE
        }else{
            findViewById<EditText>(R.id.etValue).visibility = View.GONE
            findViewById<TextView>(R.id.textValue).visibility = View.VISIBLE
            findViewById<TextView>(R.id.textValue).text = valueText
        }
        findViewById<EditText>(R.id.etValue).inputType = inputType
        // 0 and any unknown number show the star, 1 hides it but keeps its space, and 2 removes it
        // from the layout.
        findViewById<ImageView>(R.id.icStar).visibility = when (requirement) {
            0 -> View.VISIBLE
            1 -> View.INVISIBLE
            2 -> View.GONE
            else -> {
                View.VISIBLE
            }
        }
        // The TypedArray is released only after every attribute has been read from it.
        typedArray.recycle()
    }

    /**
     * Reads and writes touch only the widget for the current mode; the hidden widget keeps
     * whatever it last held.
     */
    var value: String
        get() {
            return when (valueType) {
                InputType.INPUT -> {
                    findViewById<EditText>(R.id.etValue).text.toString()
                }
                else -> {
                    findViewById<TextView>(R.id.textValue).text.toString()
                }
            }
        }
        set(value) {
            when (valueType) {
                InputType.INPUT -> {
                    findViewById<EditText>(R.id.etValue).setText(value)
                }
                else -> {
                    findViewById<TextView>(R.id.textValue).text = value
                }
            }
        }

    /**
     * Switching modes copies the text from the widget that was visible before; for example, going
     * from INPUT to TEXT with "abc" typed puts "abc" in the TextView. Passing the current mode
     * returns early, so nothing is copied.
     */
    fun setValueType(type: InputType) {
        if(type == valueType) return
        valueType = type
        // valueType has already been updated, so type names the new mode and the text is read from
        // the widget that is about to be hidden.
        val v = when (type) {
            InputType.INPUT -> {
                findViewById<TextView>(R.id.textValue).text.toString()
            }
            InputType.TEXT -> {
                findViewById<EditText>(R.id.etValue).text.toString()
            }
        }
        showValue(v)
    }

    private fun showValue(v:String) {
        if (valueType == InputType.INPUT) {
            findViewById<EditText>(R.id.etValue).visibility = View.VISIBLE
            findViewById<TextView>(R.id.textValue).visibility = View.GONE
            findViewById<EditText>(R.id.etValue).setText(v)
        } else {
            findViewById<EditText>(R.id.etValue).visibility = View.GONE
            findViewById<TextView>(R.id.textValue).visibility = View.VISIBLE
            findViewById<TextView>(R.id.textValue).text = v
        }
    }

    fun addTextChangedListener(textWatcher: TextWatcher) {
        findViewById<EditText>(R.id.etValue).addTextChangedListener(textWatcher)
    }
}
