/*
 * Defines the numeric state codes that the update callbacks report. Download states run from 0x01
 * to 0x08, install states from 0x09 to 0x0D, and 0x0E means a version lookup found no app.
 */
package app.update;

/**
 * No state uses 0, so a zero code matches none of these constants.
 */
public class UpdateState {
	/** 等待下载 */
	public static final int STATE_DOWNLOAD_WAITING = 0x01;
	/** 下载中 */
	public static final int STATE_DOWNLOAD_ING = 0x02;
	/** 暂停下载中 */
	public static final int STATE_DOWNLOAD_PAUSE_ING = 0x03;
	/** 已暂停下载 */
	public static final int STATE_DOWNLOAD_PAUSED = 0x04;
	/** 已下载 */
	public static final int STATE_DOWNLOAD_COMPLETED = 0x05;
	/** 下载失败 */
	public static final int STATE_DOWNLOAD_FAILED = 0x06;
	/** 取消下载中 */
	public static final int STATE_DOWNLOAD_CANCEL_ING = 0x07;
	/** 已取消下载 */
	public static final int STATE_DOWNLOAD_CANCELLED = 0x08;
	/** 安装中 */
	public static final int STATE_INSTALL_ING = 0x09;
	/** 等待安装 */
	public static final int STATE_INSTALL_WAITING = 0x0A;
	/** 安装完成 */
	public static final int STATE_INSTALL_COMPLETED = 0x0B;
	/** 安装失败 */
	public static final int STATE_INSTALL_FAILED = 0x0C;
	/** 取消安装 */
	public static final int STATE_INSTALL_CANCELLED  = 0x0D;

	/** 获取版本信息时，无此版本 */
	public static final int STATE_NO_APP = 0x0E;
}
