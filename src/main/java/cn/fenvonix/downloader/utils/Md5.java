package cn.fenvonix.downloader.utils;

import cn.fenvonix.common.crypt.MD5;

/**
 * The downloader's MD5 helper: MD5(String) gives the lower-case hex digest, as cn.fenvonix.common.crypt.MD5 does.
 */
public class Md5 extends MD5 {
}
