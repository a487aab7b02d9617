/*
 * Result case carrying a value; equality and hash code follow that value alone.
 */
package result

class Success<T>(val value: T) : Result<T>() {
    override fun toString(): String = "Success($value)"

    override fun equals(other: Any?): Boolean {
        return other is Success<*> && value == other.value
    }

    override fun hashCode(): Int {
        return value.hashCode()
    }
}
