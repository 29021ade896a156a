/*
 * Converts dp to whole pixels; adding 0.5 makes the truncation round to nearest.
 */
package app.ads

import android.content.Context

object DisplayUtils
{
    @JvmStatic
    fun dpToPx(
        context: Context,
        dp: Int
    ): Int
    {
        return (dp * context.resources.displayMetrics.density + 0.5f).toInt()
    }
}
