/*
 * Appends the path segment skedgoify.json to the region server URL; a null URL throws.
 */
package elrilin.tripgo.data.agenda

import okhttp3.HttpUrl
import rx.functions.Func1

internal object SkedgoifyUrlMapper : Func1<HttpUrl?, HttpUrl> {
    override fun call(url: HttpUrl?) = url!!.newBuilder().addPathSegment("skedgoify.json").build()
}
