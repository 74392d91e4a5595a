package de.jalmetix.kotlin

/*
 * Read-only iterator over a native array wrapper, driven by its size and element accessors.
 */
internal class ArrayIterator<A, T>(
		val array: A,
		val size: (A) -> Long,
		val get: (A, Int) -> T,
		var currentIndex: Long = 0
) : Iterator<T>
{
    override fun hasNext(): Boolean = currentIndex < size(array)
    /**
     * next() never checks hasNext(); the Long index is narrowed with toInt() before get.
     */
    override operator fun next(): T = get(array, (currentIndex++).toInt())
}
