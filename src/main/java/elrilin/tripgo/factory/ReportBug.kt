package elrilin.tripgo.factory

import android.content.Context

/** Provide a way report bug. */
interface ReportBug {
    /**
     * Report a bug.
     *
     * @param context   a context, e.g., foreground activity.
     */
    fun report(context: Context, problem: RequestBuilder)
}
