package modem;

import printer4.BaseCallback2;

/**
 * Modem模块全局变量
 */
public class ModemConstants implements BaseCallback2 {
	/*
	 * 串行端口的模式
	 */
	/* 异步同步模式 */
	public static final String COMMON_ASMODE = "asMode";

	/* 重拨的次数 */
	public static final String COMMON_REDIALTIMES = "redial_times";

	/* 拨号模式 */
	public static final String COMMON_DIALPLUS_MODE = "dialplus_mode";

	/* Modem超时时间 */
	public static final String COMMON_TIMEOUT = "timeout";


	/* pax 插件中D1的含义 */
	public static final String PAX_DT1 = "dt1";

	/* Pax 插件中HT的含义 */
	public static final String PAX_HT = "ht";

	/* Pax 插件中WT的含义 */
	public static final String PAX_WT = "wt";

	/* Pax 插件中是否检测拨号音 */
	public static final String PAX_CHECK_DIALTONE = "check_dialtone";

	/* Pax 插件中设置SSETUP */
	public static final String PAX_SSETUP = "ssetup";
}
