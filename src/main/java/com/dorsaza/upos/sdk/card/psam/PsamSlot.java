package com.dorsaza.upos.sdk.card.psam;

/**
 * PSAM卡槽; each slot is served by the device service's card reader of the same number (readers
 * 4 to 6; 1 to 3 are the IC card slots and 7 the contactless one).
 */
public enum PsamSlot {
	PSAM1(4),
	PSAM2(5),
	PSAM3(6);

	/**
	 * slotType is the reader number, not an ordinal: PSAM1 is reader 4.
	 */
	public final int slotType;

	PsamSlot(int slotType) {
		this.slotType = slotType;
	}

	/**
	 * The reader number passed to DeviceService.getIccCardReader.
	 */
	public int getSlotType() {
		return slotType;
	}
}
