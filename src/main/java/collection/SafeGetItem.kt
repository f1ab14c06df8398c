package collection

/** The item at index, or null for a null list, a null index or one out of range. */
fun <T> List<T>?.safeGetItem(index: Int?): T? =
    if (this == null || index == null) null else getOrNull(index)
