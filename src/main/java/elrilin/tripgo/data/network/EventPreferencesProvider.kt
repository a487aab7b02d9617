/*
 * Supplies a Condition as a ContextCondition built from the given Context.
 */
package elrilin.tripgo.data.network

import android.content.Context
import elrilin.tripgo.condition.Condition

class EventPreferencesProvider {

    fun provideCondition(context: Context): Condition
        = ContextCondition(context)
}
