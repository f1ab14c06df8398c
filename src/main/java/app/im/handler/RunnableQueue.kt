/*
 * FIFO queue of Runnables that skips duplicates; runNext polls and runs one, if any.
 */
package app.im.handler

import java.util.ArrayDeque

class RunnableQueue {
	
	private var queue : ArrayDeque<Runnable> = ArrayDeque()
	
	fun enqueue(message: Runnable) {
		if (!queue.contains(message)) {
			queue.add(message)
		}
	}
	
	fun clear() {
		queue.clear()
	}
	
	fun runNext() {
		queue.poll()?.run()
	}
	
}
