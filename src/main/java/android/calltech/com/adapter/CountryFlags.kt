package android.calltech.com.adapter

import java.util.Locale

/**
 * Flag emoji for ISO 3166 region codes.
 */
object CountryFlags {

    /**
     * Each of the two letters becomes its regional indicator symbol (U+1F1E6 for A), and the pair
     * shows as the country's flag, e.g. "SA" gives the Saudi flag. Anything but two ASCII letters
     * gives "".
     */
    @JvmStatic
    fun getCountryFlagByCountryCode(countryCode: String): String {
        val code = countryCode.trim().uppercase(Locale.ROOT)
        if (code.length != 2 || code.any { it !in 'A'..'Z' }) return ""
        val flag = StringBuilder()
        for (letter in code) {
            flag.appendCodePoint(0x1F1E6 + (letter - 'A'))
        }
        return flag.toString()
    }
}
