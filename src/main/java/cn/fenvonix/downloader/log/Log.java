package cn.fenvonix.downloader.log;

/**
 * The downloader's log calls; the shapes are those of cn.fenvonix.common.log.Log.
 */
public class Log extends cn.fenvonix.common.log.Log {
}
