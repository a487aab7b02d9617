/*
 * Decodes the URI text as UTF-8 on subscribe, with '+' becoming a space; failures reach onError.
 */
package com.ixtevik.android.tripplanner.appindexingresolver

import android.net.Uri
import java.net.URLDecoder
import rx.Observable

open class UriDecoder {
  open fun decodeUri(uri: Uri?): Observable<String> = Observable.fromCallable {
    URLDecoder.decode(uri.toString(), "UTF-8")
  }
}
