package elrilin.tripgo.data.alerts

/**
 * Entity used for storing sync state of each alert
 */
class AlertSyncState {
    /**
     * All three fields start at zero for a newly created state.
     */
    var lastSyncTime: Long = 0
    var attemptCount = 0
    var errorCount = 0
}
