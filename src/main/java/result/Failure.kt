/*
 * Result case carrying a Throwable; two failures are equal when their errors are equal.
 */
package result

class Failure<T>(val error: Throwable) : Result<T>() {
    override fun toString(): String = "Failure($error)"

    override fun equals(other: Any?): Boolean {
        return other is Failure<*> && error == other.error
    }

    override fun hashCode(): Int {
        return error.hashCode()
    }
}
