/*
 * Holds the unit and count for PrinterManager.feedPaper, defaulting to LINE and 0. With the
 * default count, feedPaper sends nothing to the printer.
 */
package printer;

import com.dorsaza.upos.sdk.printer.FeedUnitEnum;

import printer4.BaseCallback2;

/**
 * 进纸参数
 * 
 *
 */
public class FeedPaperParams implements BaseCallback2{
	//缺省单位
	public FeedUnitEnum unit = FeedUnitEnum.LINE;
	//缺省数量
	public int num = 0;

	/**
	 * 查询将进纸数量数字
	 * @return
	 */
	public int getNum() {
		return num;
	}

	/**
	 *  查询将进纸量单位
	 * @return
	 */
	public FeedUnitEnum getUnit() {
		return unit;
	}

	/**
	 *  设置将进纸数量
	 */
	public void setNum(int num) {
		// There is no range check, so a negative count passes through feedPaper to the printer
		// action.
		this.num = num;
	}
	/**
	 *  设置将进纸量单位
	 */
	public void setUnit(FeedUnitEnum unit) {
		this.unit = unit;
	}

	
	
}
