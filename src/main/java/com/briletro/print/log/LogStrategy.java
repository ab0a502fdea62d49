/*
 * One log destination, handed each line's priority, tag and message.
 */
package com.briletro.print.log;

/**
 * 日志输出策略：Logger 把每条日志交给已添加的各个策略
 */
public interface LogStrategy {
    void log(int priority, String tag, String message);
}
