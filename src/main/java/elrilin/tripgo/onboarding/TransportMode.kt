/*
 * Reports whether a transport mode's id exactly equals one fixed string.
 */
package elrilin.tripgo.onboarding

import com.elrilin.android.common.model.TransportMode

fun TransportMode.isWalking() = this.id == "wa_wal"
