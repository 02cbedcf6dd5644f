package collections

/**
 * Returns an empty read-only map.
 */
fun <K, V> emptyMap(): Map<K, V> = EmptyMap as Map<K, V>

private object EmptyMap : Map<Any?, Nothing> by java.util.Collections.emptyMap()
