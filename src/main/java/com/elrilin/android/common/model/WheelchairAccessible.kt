/*
 * Declares a nullable wheelchair-access flag for implementing types to expose.
 */
package com.elrilin.android.common.model

interface WheelchairAccessible {
  val wheelchairAccessible: Boolean?
}
