/*
 * Forwards the printer's result to the owner's current listener, then clears that listener so the
 * job is reported only once.
 */
package printer3;


/******************************************************************************
 * 文件名称 :PrintResultListener.java
 * 文件描述 :把打印结果转发给打印监听器
 *****************************************************************************/
public class PrintResultListener implements printer.PrintListener {

	public final PrinterUtils owner;

	public PrintResultListener(PrinterUtils owner) {
		this.owner = owner;
	}

	@Override
	public void onPrintResult(int result) {
		PrinterUtils.getListener(owner).onPrint(result);

		// out of date
		PrinterUtils.setListener(owner, null);
	}
}
