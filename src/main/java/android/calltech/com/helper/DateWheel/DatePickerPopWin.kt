/*
 * Builder collects texts, colours, sizes, the year range and an initial date, and the constructor
 * turns them into the popup, seeding year, month and day. The three wheels write these fields back
 * through their listeners, and a change of year or month refills the day wheel so the day stays
 * valid. Confirm passes the current fields to the listener and closes the popup, while Cancel only
 * closes it.
 */
package android.calltech.com.helper.DateWheel

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.PopupWindow
import android.calltech.com.databinding.LayoutDatePickerBinding
import java.util.Calendar
import java.util.Locale

/**
 * A date picker that slides up from the bottom of the screen: three wheels (year, month, day) and
 * Cancel / Confirm buttons. Confirm hands the chosen date to the listener, also as "yyyy-MM-dd".
 * Built with DatePickerPopWin.Builder.
 */
class DatePickerPopWin private constructor(builder: Builder) : PopupWindow(builder.context) {

    /**
     * Called on Confirm; month is 1-12.
     */
    fun interface OnDatePickedListener {
        /**
         * dateDesc pads month and day to two digits: 2020, 2, 9 gives "2020-02-09".
         */
        fun onDatePickCompleted(year: Int, month: Int, day: Int, dateDesc: String)
    }

    private val binding = LayoutDatePickerBinding.inflate(LayoutInflater.from(builder.context))
    private val listener = builder.listener
    /**
     * Kept so the year wheel's listener can turn an index back into a year.
     */
    private val minYear = builder.minYear
    /**
     * year, month (1-12) and day are written by the wheels and read by Confirm.
     */
    private var year: Int
    private var month: Int
    private var day: Int

    init {
        // The chosen date, or today, kept within the year range.
        val chosen = Calendar.getInstance()
        // Only a value with exactly three numeric parts is used; "2020-02" keeps today. Calendar
        // is lenient, so "2020-2-30" becomes 1 March 2020.
        builder.dateChose?.split("-")?.mapNotNull { it.trim().toIntOrNull() }?.takeIf { it.size == 3 }?.let {
            chosen.set(it[0], it[1] - 1, it[2])
        }
        // Only the year is clamped: with range 1900..2025, "1850-5-1" gives 1 May 1900, so the
        // year wheel's index is always in range.
        year = chosen.get(Calendar.YEAR).coerceIn(builder.minYear, builder.maxYear)
        month = chosen.get(Calendar.MONTH) + 1
        day = chosen.get(Calendar.DAY_OF_MONTH)

        binding.btnCancel.text = builder.textCancel
        binding.btnConfirm.text = builder.textConfirm
        binding.btnCancel.setTextColor(builder.colorCancel)
        binding.btnConfirm.setTextColor(builder.colorConfirm)
        binding.btnCancel.setTextSize(TypedValue.COMPLEX_UNIT_SP, builder.btnTextSize.toFloat())
        binding.btnConfirm.setTextSize(TypedValue.COMPLEX_UNIT_SP, builder.btnTextSize.toFloat())
        for (picker in listOf(binding.pickerYear, binding.pickerMonth, binding.pickerDay)) {
            picker.setTextSize(builder.viewTextSize.toFloat())
        }

        // Index i of the year wheel is minYear + i: with minYear 1900, 2020 sits at index 120.
        binding.pickerYear.setItems((builder.minYear..builder.maxYear).map { it.toString() })
        binding.pickerYear.setInitPosition(year - builder.minYear)
        binding.pickerMonth.setItems((1..12).map { format(it) })
        binding.pickerMonth.setInitPosition(month - 1)
        // Runs after year and month are set, since the length of the month depends on both.
        fillDays()

        // Each listener turns a wheel index back into a field; the day wheel does not refill
        // anything.
        binding.pickerYear.setLoopListener { year = minYear + it; fillDays() }
        binding.pickerMonth.setLoopListener { month = it + 1; fillDays() }
        binding.pickerDay.setLoopListener { day = it + 1 }

        binding.btnCancel.setOnClickListener { dismiss() }
        binding.btnConfirm.setOnClickListener {
            listener.onDatePickCompleted(year, month, day, "$year-${format(month)}-${format(day)}")
            dismiss()
        }

        contentView = binding.root
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        isFocusable = true
        setBackgroundDrawable(ColorDrawable(Color.WHITE))
    }

    /**
     * The day wheel holds the days of the chosen month, e.g. 29 for February 2020; a day past the
     * end moves to the month's last day.
     */
    private fun fillDays() {
        val calendar = Calendar.getInstance()
        // Day 1 keeps the current day from rolling into the next month, for example the 31st when
        // February is set.
        calendar.set(year, month - 1, 1)
        val days = calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
        // Going from 31 March to April leaves the day at 30.
        day = day.coerceAtMost(days)
        binding.pickerDay.setItems((1..days).map { format(it) })
        binding.pickerDay.setInitPosition(day - 1)
    }

    /**
     * With Locale.ENGLISH the digits stay ASCII whatever the device locale, so dateDesc keeps one
     * format.
     */
    private fun format(value: Int): String = String.format(Locale.ENGLISH, "%02d", value)

    fun showPopWin(activity: Activity) {
        // Anchored to the decor view at the bottom edge, across the full width.
        showAtLocation(activity.window.decorView, Gravity.BOTTOM, 0, 0)
    }

    class Builder(val context: Context, val listener: OnDatePickedListener) {
        var textConfirm = "Confirm"
        var textCancel = "Cancel"
        var btnTextSize = 16
        var viewTextSize = 25
        var colorCancel = Color.parseColor("#999999")
        var colorConfirm = Color.parseColor("#303F9F")
        var minYear = 1900
        /**
         * Computed when the Builder is created: next calendar year.
         */
        var maxYear = Calendar.getInstance().get(Calendar.YEAR) + 1
        var dateChose: String? = null

        fun textConfirm(textConfirm: String) = apply { this.textConfirm = textConfirm }
        fun textCancel(textCancel: String) = apply { this.textCancel = textCancel }
        fun btnTextSize(btnTextSize: Int) = apply { this.btnTextSize = btnTextSize }
        fun viewTextSize(viewTextSize: Int) = apply { this.viewTextSize = viewTextSize }
        fun colorCancel(colorCancel: Int) = apply { this.colorCancel = colorCancel }
        fun colorConfirm(colorConfirm: Int) = apply { this.colorConfirm = colorConfirm }
        fun minYear(minYear: Int) = apply { this.minYear = minYear }
        fun maxYear(maxYear: Int) = apply { this.maxYear = maxYear }

        /**
         * The date shown first, as "yyyy-M-d".
         */
        fun dateChose(dateChose: String) = apply { this.dateChose = dateChose }

        /**
         * The settings are read only in the constructor, so changing the Builder after build() has
         * no effect on that popup.
         */
        fun build(): DatePickerPopWin = DatePickerPopWin(this)
    }
}
