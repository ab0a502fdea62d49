/*
 * Holds the inputs for an M1 card authentication: key type, block number and key bytes, plus a
 * serial number field. M1CardManager.authority rejects it if blkNo is negative or pwd is null.
 */
package m1card;

import com.dorsaza.upos.sdk.card.m1.KeyTypeEnum;

import printer4.BaseCallback2;

/**
 * M1卡验证参数，详见SDK文档
 */
public class M1AuthParams implements BaseCallback2{
	public KeyTypeEnum keyType; // 密钥类型，详见SDK文档
	public int blkNo; // 验证块号
	public byte[] pwd; // 验证密码验证密钥
	public String serialNo; // 得到的卡号
	
	public M1AuthParams(){
	}
	
	public int getBlkNo() {
		return blkNo;
	}
	public KeyTypeEnum getKeyType() {
		return keyType;
	}
	public byte[] getPwd() {
		return pwd;
	}
	public String getSerialNo() {
		return serialNo;
	}
	public void setBlkNo(int blkNo) {
		this.blkNo = blkNo;
	}
	public void setKeyType(KeyTypeEnum keyType) {
		this.keyType = keyType;
	}
	public void setPwd(byte[] pwd) {
		// Stores the caller's array reference, so later changes to that array show through getPwd.
		this.pwd = pwd;
	}
	public void setSerialNo(String serialNo) {
		this.serialNo = serialNo;
	}

}
