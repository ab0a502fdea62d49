/*
 * Holds the modem dialing settings that ModemManager.connect checks and passes to ConnectAction:
 * up to three phone numbers, an optional outside-line prefix with its delay, and a connect
 * timeout, all as public fields with plain getters and setters.
 */
package modem;

import printer4.BaseCallback2;

/**
 * Modem模块拨号参数
 */
public class DialParam2 implements BaseCallback2 {
	/**
	 * connect rejects the parameters when this is null, but it does not check the second and third
	 * numbers.
	 */
	public String phoneNumber1;

	public String phoneNumber2;

	public String phoneNumber3;

	/* 是否需要加外线，true为加，false为不加 */
	public boolean needOutLine;

	/* 外线字符串 */
	public String outLineNumber;

	/* 拨外线与拨本地号码之间的间隔 */
	public int outDelayTime;

	/* 连接超时时间 */
	public int connTimeOut;

	/**
	 * 获取超时时间
	 */
	public int getConnTimeOut() {
		return connTimeOut;
	}

	public int getOutDelayTime() {
		return outDelayTime;
	}

	public String getOutLineNumber() {
		return outLineNumber;
	}

	public String getPhoneNumber1() {
		return phoneNumber1;
	}

	public String getPhoneNumber2() {
		return phoneNumber2;
	}

	public String getPhoneNumber3() {
		return phoneNumber3;
	}

	/**
	 * When this is true, connect also requires a non-null outLineNumber.
	 */
	public boolean isNeedOutLine() {
		return needOutLine;
	}

	public void setConnTimeOut(int connTimeOut) {
		this.connTimeOut = connTimeOut;
	}

	public void setNeedOutLine(boolean needOutLine) {
		this.needOutLine = needOutLine;
	}

	public void setOutDelayTime(int outDelayTime) {
		this.outDelayTime = outDelayTime;
	}

	public void setOutLineNumber(String outLineNumber) {
		this.outLineNumber = outLineNumber;
	}

	public void setPhoneNumber1(String phoneNumber1) {
		this.phoneNumber1 = phoneNumber1;
	}

	public void setPhoneNumber2(String phoneNumber2) {
		this.phoneNumber2 = phoneNumber2;
	}

	public void setPhoneNumber3(String phoneNumber3) {
		this.phoneNumber3 = phoneNumber3;
	}

	/**
	 * Joins all seven fields into one comma-separated line, printing null fields as "null", for
	 * the log line connect writes when validation fails.
	 */
	@Override
	public String toString() {
		String result = null;
		String param1 = "phoneNumber1 is " + phoneNumber1 + ", ";
		String param2 = "phoneNumber2 is " + phoneNumber2 + ", ";
		String param3 = "phoneNumber3 is " + phoneNumber3 + ", ";
		String param4 = "isNeedOutLine is " + needOutLine + ", ";
		String param5 = "outLineNumber is " + outLineNumber + ", ";
		String param6 = "outDelayTime is " + outDelayTime + ", ";
		String param7 = "connTimeOut is " + connTimeOut;
		result = param1 + param2 + param3 + param4 + param5 + param6 + param7;
		return result;
	}
}
