package cn.fenvonix.core.utils;

/**
 * 自定义的一个进度条接口，进度条只有四种操作.
 */
public interface Progress {
    /**
     * 增加进度条
     * @param progressStep
     */
    void increment(int progressStep);

    /**
     * 设置最大值
     * @param max
     */
    void setMax(int max);

    /**
     * 重设进度条
     */
    void reset();

    /**
     * 结束进度条
     */
    void done();
}
