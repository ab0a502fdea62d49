/*
 * Carries a block number and a data buffer, which starts as a 512-byte array, into
 * M1CardManager.readBlock and writeBlock.
 */
package m1card;

import printer4.BaseCallback2;

public class M1BlockData implements BaseCallback2{
	public int blkNo; // 块号	
	public byte[] blkData = new byte[512]; // 块数据

	public M1BlockData(){
		
	}
	
	public byte[] getBlkData() {
		return blkData;
	}
	public int getBlkNo() {
		return blkNo;
	}
	public void setBlkData(byte[] blkData) {
		this.blkData = blkData;
	}
	public void setBlkNo(int blkNo) {
		this.blkNo = blkNo;
	}
}
