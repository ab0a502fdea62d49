/*
 * Carries one MIFARE block number and its data buffer between callers and the read and write
 * actions; the buffer starts as 512 zero bytes.
 */
package mifare;

import printer4.BaseCallback2;

/**
 * 模块名称： M1卡模块
 */
public class BlockData implements BaseCallback2 {
	
	public byte[] blockData = new byte[512];
	public int blockNo;
	
	/**
	 * 获取块数据
	 */
	public byte[] getBlkData() {
		return blockData;
	}

	/**
	 * 获取块序号
	 */
	public int getBlkNo() {
		return blockNo;
	}
	
	/**
	 * 设置块数据
	 */
	public void setBlkData(byte[] data) {
		blockData = data;
	}

	/**
	 * 设置块序号
	 */
	public void setBlkNo(int num) {
		blockNo = num;
	}
}
