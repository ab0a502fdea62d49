package cn.fenvonix.widget.chart.tools;

/**
 * The library's log calls (d, v); cn.fenvonix.common.log.Log does the logging.
 */
public class Log extends cn.fenvonix.common.log.Log {
}
