package elrilin.tripkit.storage

/**
 * The routing kit's storage as the app module binds it (to [StorageImpl]); no caller in the app
 * reads from it.
 */
interface Storage
