package app.util

object FormatUtils {
    /**
     * Hides the middle four digits of an 11-digit mobile number: 13812345678 gives 138****5678.
     * Other values are shown as they are.
     */
    @JvmStatic
    fun formatMobile(mobile: String?): String? =
        if (mobile != null && mobile.length == 11) mobile.replaceRange(3, 7, "****") else mobile
}
