package elrilin.tripgo.data.stops

/**
 * Take a stop url path and transform it to pair of
 * stop region name and code (its last two segments).
 */
fun String.toRegionNameStopCodePair(): Pair<String, String> {
  return this.split("/").let {
    // "/r/c" splits into ["", "r", "c"] and gives ("r", "c"), while "r/c" throws.
    if (it.size <= 2) throw IllegalStateException("Invalid stop url format: $this")
    else Pair(it[it.size - 2], it[it.size - 1])
  }
}
