package app.queue.api;

public interface FusionQueue<T> extends SimpleQueue<T> {

    /**
     * 任务融合请求
     * 检查是否允许融合
     *
     * @return int 处理类型
     */
    int requestFusion(int command);
}
