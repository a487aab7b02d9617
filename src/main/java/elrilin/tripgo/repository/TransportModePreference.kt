/*
 * Immutable per-mode preference holding the inclusion and minimized flags together.
 */
package elrilin.tripgo.repository

data class TransportModePreference(
        val modeId: String, 
        val isIncluded: Boolean, 
        val isMinimized: Boolean)
