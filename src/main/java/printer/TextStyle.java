/*
 * Font size and weight for PrinterManager.setPrnText, defaulting to MIDDLE and NOT_BOLD, which are
 * also the values setPrnText uses when given a null style.
 */
package printer;

import com.dorsaza.upos.sdk.printer.BoldEnum;
import com.dorsaza.upos.sdk.printer.FontSizeEnum;

import printer4.BaseCallback2;

/**
 * 
 * 字体属性类
 * 
 *
 */
public class TextStyle implements BaseCallback2{
	//缺省打印字体大小
	public FontSizeEnum size = FontSizeEnum.MIDDLE;
	//缺省加粗字体
	public BoldEnum bold = BoldEnum.NOT_BOLD;
	
	public BoldEnum getBold() {
		return bold;
	}
	public FontSizeEnum getSize() {
		return size;
	}
	/**
	 * The setters accept null, and setPrnText never checks these fields.
	 */
	public void setBold(BoldEnum bold) {
		this.bold = bold;
	}
	public void setSize(FontSizeEnum size) {
		this.size = size;
	}
	
	
}
