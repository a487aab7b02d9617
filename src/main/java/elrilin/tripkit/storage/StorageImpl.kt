package elrilin.tripkit.storage

import javax.inject.Inject

/**
 * The [Storage] the app module hands out.
 */
class StorageImpl @Inject constructor() : Storage
