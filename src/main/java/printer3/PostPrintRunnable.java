/*
 * Carries one print result to the main thread, where run hands it to the listener that
 * MainThreadPrintListener wraps.
 */
package printer3;

/******************************************************************************
 * 文件名称 :PostPrintRunnable.java
 * 文件描述 :把打印结果从消息处理线程返回到主线程
 *****************************************************************************/
public class PostPrintRunnable implements Runnable {
	public final MainThreadPrintListener owner;
	/**
	 * Fixed when the runnable is posted, so each runnable delivers the result it was created with.
	 */
	public final int printResult;

	public PostPrintRunnable(MainThreadPrintListener owner, int printResult) {
		this.owner = owner;
		this.printResult = printResult;
	}

	@Override
	public void run() {
		MainThreadPrintListener.getListener(owner).onPrint(printResult);
	}
}
