/*
 * Each wheel is a NumberPicker whose displayed values are names and whose value is an index into
 * the current list. The province, city and area getters resolve those indexes back through
 * provinces, so they follow the wheels' positions. setData fills the chain in order: the
 * provinces, then the cities of province 0, then the areas of city 0. An empty list at any level
 * yields "" instead of failing.
 */
package org.cn.csco.custom.wheelpicker

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.NumberPicker
import com.aigestudio.wheelpicker.model.Province

/**
 * Three linked wheels: province, city and area. Turning a wheel refills the wheels after it, each
 * starting at its first entry.
 */
class CscoWheelAreaPicker @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    private val provinceWheel = NumberPicker(context)
    private val cityWheel = NumberPicker(context)
    private val areaWheel = NumberPicker(context)
    private var provinces: List<Province> = emptyList()

    val province: String
        get() = provinces.getOrNull(provinceWheel.value)?.name ?: ""
    val city: String
        get() = cities().getOrNull(cityWheel.value)?.name ?: ""
    val area: String
        get() = areas().getOrNull(areaWheel.value) ?: ""

    init {
        orientation = HORIZONTAL
        for (wheel in arrayOf(provinceWheel, cityWheel, areaWheel)) {
            wheel.descendantFocusability = NumberPicker.FOCUS_BLOCK_DESCENDANTS
            addView(wheel, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        }
        // The area wheel needs no listener because no wheel depends on it.
        provinceWheel.setOnValueChangedListener { _, _, _ -> fillCities() }
        cityWheel.setOnValueChangedListener { _, _, _ -> fillAreas() }
    }

    fun setData(list: List<Province>) {
        provinces = list
        fill(provinceWheel, list.map { it.name })
        fillCities()
    }

    private fun cities() = provinces.getOrNull(provinceWheel.value)?.city.orEmpty()

    private fun areas() = cities().getOrNull(cityWheel.value)?.area.orEmpty()

    private fun fillCities() {
        fill(cityWheel, cities().map { it.name })
        fillAreas()
    }

    private fun fillAreas() = fill(areaWheel, areas())

    /**
     * displayedValues is cleared first because a shorter array left in place would be read past
     * its end once maxValue grows. An empty list becomes one blank entry so the range 0..0 stays
     * valid. For example, a province without cities shows one empty city slot, and city returns
     * "".
     */
    private fun fill(wheel: NumberPicker, names: List<String>) {
        wheel.displayedValues = null
        wheel.minValue = 0
        wheel.maxValue = maxOf(names.size - 1, 0)
        wheel.displayedValues = if (names.isEmpty()) arrayOf("") else names.toTypedArray()
        wheel.value = 0
    }
}
