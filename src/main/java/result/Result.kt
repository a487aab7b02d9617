package result

/**
 * Outcome of an upstream item: either a [Success] holding a value or a [Failure] holding an error.
 */
sealed class Result<T>
