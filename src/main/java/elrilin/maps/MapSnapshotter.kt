/*
 * Turns the bitmap from SnapshotTaker into PNG bytes. Each bitmap is compressed on the computation
 * scheduler and then recycled, so nothing else may use it afterwards.
 */
package elrilin.maps

import android.graphics.Bitmap
import androidx.fragment.app.FragmentActivity
import java.io.ByteArrayOutputStream
import rx.Observable
import rx.schedulers.Schedulers

open class MapSnapshotter(
    private val snapshotTaker: SnapshotTaker
) {
  open fun snapshotBytes(activity: FragmentActivity): Observable<ByteArray> {
    return snapshotTaker.snapshot(activity)
        .flatMap { bitmap ->
          // Encodes the bitmap as PNG off the main thread and frees it afterwards.
          Observable.fromCallable {
            val byteArrayOutputStream = ByteArrayOutputStream()
            // PNG is lossless, so Android ignores the quality value of 80 here.
            bitmap.compress(Bitmap.CompressFormat.PNG, 80, byteArrayOutputStream)
            val compressedData = byteArrayOutputStream.toByteArray()
            bitmap.recycle()
            compressedData
          }.subscribeOn(Schedulers.computation())
        }
  }
}
