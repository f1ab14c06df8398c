package app.im.handler

import app.util.JsonUtils
import com.garsavo.database.bean.ConversationBean
import app.log.SharedLogger
import java.util.concurrent.ExecutorService
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executors
import java.util.concurrent.LinkedBlockingQueue

/**
 * 订阅者模式，用于处理会话数据。
 * 该类负责管理会话数据的提交、处理和通知观察者。
 */
object ConversationSubscriber {


    // 用于存储会话数据的阻塞队列
    private val conversationQueue = LinkedBlockingQueue<String>()

    // 标记当前类是否已停止运行的标志
    @Volatile private var stopped = false

    // 单一线程的执行器，用于处理会话数据
    private val executor: ExecutorService = Executors.newSingleThreadExecutor()

    // 存储所有观察者的列表
    private val observers = CopyOnWriteArrayList<ConversationObserver>()

    // 处理会话数据的线程
    private var thread: Thread? = null

    /**
     * 定义一个接口 ConversationObserver，用于观察对话数据。
     * 当有新的对话数据时，调用 conversations 方法进行处理。
     */
    interface ConversationObserver {
        /**
         * 处理对话数据的方法。
         *
         * @param data 对话数据，类型为字符串。
         */
        fun conversations(data: String)
    }

    /**
     * 启动订阅者线程
     */
    fun start() {
        //这里需要做判断，避免重复启动
        if (thread != null) {
            // A second start while running is ignored. drainQueue clears thread only after its
            // loop ends.
            return
        }

        thread = Thread {
            this.drainQueue()
        }

        SharedLogger.warn(
            "LogIMSubscriber", "IMSubscriber start :: before conversationQueue:"
                    + conversationQueue.size + ",mObservers:"
                    + observers.size
        )
        // 清除原队列中未处理的冗余内容
        conversationQueue.clear()
        thread?.start()

        SharedLogger.warn(
            "LogIMSubscriber", "IMSubscriber start :: after conversationQueue:"
                    + conversationQueue.size + ",mObservers:"
                    + observers.size
        )
    }

    /**
     * 停止订阅者线程。
     * 此方法用于标记订阅者线程应该停止运行，并中断当前线程（如果正在运行）。
     */
    fun stop() {
        // The loop checks stopped only between items. The interrupt wakes take() so the loop can
        // see the flag.
        stopped = true
        thread?.interrupt()
    }

    /**
     * 将提交的会话消息加入队列中，以便在另一线程中处理。
     * @param data 会话列表
     */
    fun submitConversations(data: List<ConversationBean>) {
        SharedLogger.warn("LogIMSubscriber", "submitConversation :: data:" + data.size)
        // After stop, submissions are dropped until drainQueue exits and resets stopped.
        if (this.stopped) {
            return
        }
        // 空列表以 "null" 字符串通知观察者
        if (data.isEmpty()) {
            // The empty case also goes through the executor, so it stays behind any earlier
            // non-empty list still being serialized.
            executor.submit { conversationQueue.offer("null") }
            return
        }
        // JSON serialization runs on the single executor, so non-empty lists reach the queue in
        // the order they were submitted.
        executor.submit { enqueueData(data) }
    }

    /**
     * 将对话数据转换为 JSON 后加入队列中。
     *
     * @param data 对话列表，其中每个元素都是一个 ConversationBean 对象，用于表示一条对话信息。
     */
    private fun enqueueData(data: List<ConversationBean>) {
        val convListStr = JsonUtils.toJson(data)
        conversationQueue.offer(convListStr)
    }

    /**
     * 将对话观察者添加到观察者列表中，以便在特定事件发生时接收通知。
     *
     * @param observer 观察者对象，用于接收会话事件的回调
     */
    fun addObserver(observer: ConversationObserver) {
        // observers is a copy-on-write list that is read on the drain thread, so changing it
        // while a dispatch is running is safe.
        observers.add(observer)
    }

    /**
     * 移除一个会话观察者，该观察者曾经被添加到观察者列表中。
     *
     * @param observer 需要被移除的会话观察者对象。这个观察者将停止接收通知。
     */
    fun removeObserver(observer: ConversationObserver) {
        observers.remove(observer)
    }

    /**
     * 通信订阅者的处理队列，通知已订阅者
     * 这个方法将持续从消息队列中取出消息，并将其分发给所有注册的订阅者。
     */
    private fun drainQueue() {
        while (!stopped) {
            try {
                // This blocks until data arrives. Interruption or an observer exception is
                // swallowed, and the loop checks stopped again.
                val value = conversationQueue.take()
                for (observer in observers) {
                    observer.conversations(value)
                }
            } catch (_: Exception) {
            }
        }
        // Resetting these lets start() be called again after a stop.
        stopped = false
        thread = null
        SharedLogger.warn("LogIMSubscriber", "IMSubscriber mThread is exit.")
    }
}
