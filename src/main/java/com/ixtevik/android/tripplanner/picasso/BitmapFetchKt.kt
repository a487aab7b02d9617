@file:JvmName("BitmapFetchKt")
package com.ixtevik.android.tripplanner.picasso

import android.graphics.Bitmap

import com.squareup.picasso.Picasso

import rx.Single
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * Provides Async fetch bitmap
 *
 * @param url url for what we want to download
 *
 * @return bitmap promise.
 */
fun Picasso.fetchAsync(url: String): Single<Bitmap> =
  fetchAsyncWithSize(url, null)
          .subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())

/**
 * Provides Async fetch bitmap
 *
 * @param url url for what we want to download
 * @param size is the resize desired for our image. It must to be applied in height and width.
 *
 * @return bitmap promise.
 */
fun Picasso.fetchAsyncWithSize(url: String, size: Int?): Single<Bitmap> =
  Single.create<Bitmap> { subscriber ->
    try {
      // Skips the load entirely if the subscriber has already gone.
      if (!subscriber.isUnsubscribed) {
        val creator = load(url)
        // A null size leaves the image unscaled. Otherwise the same value is used for width and
        // height.
        if (size != null) {
          creator.resize(size, size)
                  .centerInside()
                  .onlyScaleDown()
        }
        // Picasso's get() blocks until the bitmap loads or fails.
        subscriber.onSuccess(creator.get())
      }
    } catch (exception: Throwable) {
      // Every failure is reported as this type with the url and the original message. The original
      // exception is not attached.
      subscriber.onError(UnableToFetchBitmapError("Unable to fetch bitmap $url: ${exception.message}"))
    }
  }
