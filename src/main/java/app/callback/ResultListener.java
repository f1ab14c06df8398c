package app.callback;

import live.TaskDoneStrings;

/**
 * Callback that hands back a result string along with the controller it relates to.
 */
public interface ResultListener {
    /**
     * 结果的监听
     * @param result 返回的结果字符串
     * @param other 附带的控制器
     */
    void onResult(String result, TaskDoneStrings other);

}
