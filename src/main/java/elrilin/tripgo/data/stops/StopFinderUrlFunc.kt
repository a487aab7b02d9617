package elrilin.tripgo.data.stops

import okhttp3.HttpUrl
import rx.functions.Func1

/**
 * Function appends the StopFinder API path segment `stopFinder.json` to the given base url.
 */
internal object StopFinderUrlFunc : Func1<String, String> {

  override fun call(url: String): String {
    return appendStopFinderPath(url)
  }

  private fun appendStopFinderPath(url: String): String {
    return HttpUrl.parse(url)!!
        .newBuilder()
        .addPathSegment("stopFinder.json")
        .build().toString()
  }
}
