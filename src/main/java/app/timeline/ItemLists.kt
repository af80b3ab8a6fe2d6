package app.timeline

/** The items of this list that [other] does not hold, in this list's order. */
fun <T> List<T>.subtractItems(other: List<T>): List<T> = filterNot { it in other }

/** The first item, or null for an empty list. */
fun <T> List<T>.firstElement(): T? = firstOrNull()
