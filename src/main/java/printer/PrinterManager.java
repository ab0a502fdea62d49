/*
 * Exposes the terminal printer through guarded calls, each wrapping one service action that is
 * built and executed, with some results read back as Integer codes. Every method first requires a
 * ServiceAction instance in LOGINED state and throws SdkException otherwise. Every method except
 * initPrinter also requires the inited flag, which is set only when initPrinter returns 0. Content
 * calls such as setPrnText or setBitmap add material, and startPrint prints it, wrapping its
 * listener so results arrive on the main thread. setPrnTextToBitmap takes its own route: it
 * renders a template to a bitmap and prints it through BitmapCallback.
 */
package printer;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;

import app.action.ServiceAction;

import app.printer.action.CutPaperAction;
import app.printer.action.FeedPaperAction;
import app.printer.action.GetStatusAction;
import app.printer.action.InitPrinterAction;
import app.printer.action.SetBitmapAction;
import app.printer.action.SetConfigAction;
import app.printer.action.SetGrayAction;
import app.printer.action.SetPrnScriptAction;
import app.printer.action.SetPrnTextAction;
import app.printer.action.SetPrnTplTextAction;
import app.printer.action.SetReverseAction;
import app.printer.action.StartPrintAction;

import app.printer2.TemplateFactory;

import com.dorsaza.upos.sdk.action.base.LoginStatus;
import com.dorsaza.upos.sdk.exception.CallServiceException;
import com.dorsaza.upos.sdk.exception.SdkException;
import com.dorsaza.upos.sdk.printer.GrayLevelEnum;
import com.dorsaza.upos.sdk.printer.template.TemplateFactory$TemplateClass;

import printer4.BaseCallback2;

/**
 * 打印机管理类
 * 
 *
 */
public class PrinterManager implements BaseCallback2 {

	/**
	 * Tag for every log line this class writes, mostly the guard failures logged just before
	 * SdkException is thrown.
	 */
	public static final String TAG = "PrinterManager";
	/**
	 * This flag is kept per instance, so each PrinterManager must run initPrinter itself before
	 * any other call.
	 */
	public boolean inited = false;
	
	/**
	 * 初始化打印机
	 * 
	 * @return 0 正常
	 * @throws SdkException
	 * @throws CallServiceException
	 */
	public int initPrinter() throws SdkException, CallServiceException {
		// This login guard is shared by every method. It fails when no ServiceAction instance
		// exists or its state is anything other than LOGINED. The state is logged only when an
		// instance exists, so the log line cannot dereference null.
		if(ServiceAction.getInstance() == null || (ServiceAction.getInstance() != null && 
				ServiceAction.getInstance().getState() != LoginStatus.LOGINED)) {
			Log.e(TAG, "main action is " + ServiceAction.getInstance() + " in PrinterManager initPrinter");
			if(ServiceAction.getInstance() != null)
				Log.e(TAG, "main action status is " + ServiceAction.getInstance().getState());
			throw new SdkException();
		}
		// Each action here follows one pattern: it is constructed with its arguments, executed
		// with a null argument, and then, where a result is needed, read back through getRet.
		InitPrinterAction mInit = new InitPrinterAction();
		mInit.execute(null);
		// The cast and unboxing expect an Integer result; a null stored result would throw
		// NullPointerException here instead of SdkException.
		int ret = (Integer) mInit.getRet();
		
		// Only a 0 result sets the flag, and nothing clears it, so a later failing initPrinter
		// leaves an earlier success in force. A non-zero code is returned, not thrown.
		if(ret==0)
			inited = true;
		return ret;
	}

	/**
	 * 查询打印机状态
	 * 
	 * @return 打印机状态
	 * @throws SdkException
	 * @throws CallServiceException
	 */
	public int getStatus() throws SdkException, CallServiceException {
		if(ServiceAction.getInstance() == null || (ServiceAction.getInstance() != null && 
				ServiceAction.getInstance().getState() != LoginStatus.LOGINED)) {
			Log.e(TAG, "main action is " + ServiceAction.getInstance() + " in PrinterManager getStatus");
			if(ServiceAction.getInstance() != null)
				Log.e(TAG, "main action status is " + ServiceAction.getInstance().getState());
			throw new SdkException();
		}
		// Status is only available after a successful initPrinter; before that, the call throws
		// instead of querying the device.
		if(!inited){
			Log.e(TAG, "Printer is not inited");
			throw new SdkException();
		}
		GetStatusAction mStatus = new GetStatusAction();
		mStatus.execute(null);
		// The raw status code is returned without interpretation and without touching the inited
		// flag.
		return (Integer) mStatus.getRet();
	}

	/**
	 * 走纸
	 * 
	 * @param params
	 *            {@link FeedPaperParams}
	 * @throws SdkException
	 * @throws CallServiceException
	 */
	public void feedPaper(FeedPaperParams params) throws SdkException,
			CallServiceException {
		if(ServiceAction.getInstance() == null || (ServiceAction.getInstance() != null && 
				ServiceAction.getInstance().getState() != LoginStatus.LOGINED)) {
			Log.e(TAG, "main action is " + ServiceAction.getInstance() + " in PrinterManager feedPaper");
			if(ServiceAction.getInstance() != null)
				Log.e(TAG, "main action status is " + ServiceAction.getInstance().getState());
			throw new SdkException();
		}
		if(!inited){
			Log.e(TAG, "Printer is not inited");
			throw new SdkException();
		}
		// A null params or a null unit is rejected. A count of 0 is accepted but sends nothing, so
		// feedPaper(new FeedPaperParams()) is a quiet no-op. Any non-zero count, negative
		// included, reaches FeedPaperAction.
		if (params == null || params.getUnit() == null) {
			Log.e(TAG, "count is null or unit is null in feedPaper");
			throw new SdkException();
		} else if (params.getNum() == 0) {
			
		} else {
			// The whole params object is handed to the action rather than its separate values.
			FeedPaperAction feedPaper = new FeedPaperAction(params);
			feedPaper.execute(null);
		}
	}

	/**
	 * 切纸
	 * 
	 * @throws SdkException
	 * @throws CallServiceException
	 */
	public void cutPaper() throws SdkException, CallServiceException {
		if(ServiceAction.getInstance() == null || (ServiceAction.getInstance() != null && 
				ServiceAction.getInstance().getState() != LoginStatus.LOGINED)) {
			Log.e(TAG, "main action is " + ServiceAction.getInstance() + " in PrinterManager cutPaper");
			if(ServiceAction.getInstance() != null)
				Log.e(TAG, "main action status is " + ServiceAction.getInstance().getState());
			throw new SdkException();
		}
		if(!inited){
			Log.e(TAG, "Printer is not inited");
			throw new SdkException();
		}
		// Unlike initPrinter, no result code is read back, so the caller learns of a failure only
		// through an exception from execute.
		CutPaperAction mCut = new CutPaperAction();
		mCut.execute(null);
	}

	/**
	 * 添加位图
	 * 
	 * @param bitmap
	 *            {@link Bitmap}
	 * @return 执行结果
	 * @throws SdkException
	 * @throws CallServiceException
	 */
	public int setBitmap(Bitmap bitmap) throws SdkException,
			CallServiceException {
		if(ServiceAction.getInstance() == null || (ServiceAction.getInstance() != null && 
				ServiceAction.getInstance().getState() != LoginStatus.LOGINED)) {
			Log.e(TAG, "main action is " + ServiceAction.getInstance() + " in PrinterManager setBitmap");
			if(ServiceAction.getInstance() != null)
				Log.e(TAG, "main action status is " + ServiceAction.getInstance().getState());
			throw new SdkException();
		}
		if(!inited){
			Log.e(TAG, "Printer is not inited");
			throw new SdkException();
		}
		// A null bitmap is rejected before any service call; otherwise the action's result code is
		// returned as is.
		if (bitmap == null) {
			Log.e(TAG, "bitmap is null in setBitmap");
			throw new SdkException();
		} else {
			SetBitmapAction setbmp = new SetBitmapAction(bitmap);
			setbmp.execute(null);
			return (Integer) setbmp.getRet();
		}

	}

	/**
	 * 加灰
	 * 
	 * @param level
	 * @throws SdkException
	 * @throws CallServiceException
	 */
	public void setGray(GrayLevelEnum level) throws SdkException,
			CallServiceException {
		if(ServiceAction.getInstance() == null || (ServiceAction.getInstance() != null && 
				ServiceAction.getInstance().getState() != LoginStatus.LOGINED)) {
			Log.e(TAG, "main action is " + ServiceAction.getInstance() + " in PrinterManager setGray");
			if(ServiceAction.getInstance() != null)
				Log.e(TAG, "main action status is " + ServiceAction.getInstance().getState());
			throw new SdkException();
		}
		if(!inited){
			Log.e(TAG, "Printer is not inited");
			throw new SdkException();
		}
		// Only null is rejected; any GrayLevelEnum constant is passed through to the action.
		if(level==null){
			Log.e(TAG, "level is error");
			throw new SdkException();
		}
			
		SetGrayAction setGray = new SetGrayAction(level);
		setGray.execute(null);

	}

	/**
	 * 反显
	 * 
	 * @throws SdkException
	 * @throws CallServiceException
	 */
	public void setReverse() throws SdkException, CallServiceException {
		if(ServiceAction.getInstance() == null || (ServiceAction.getInstance() != null && 
				ServiceAction.getInstance().getState() != LoginStatus.LOGINED)) {
			Log.e(TAG, "main action is " + ServiceAction.getInstance() + " in PrinterManager setReverse");
			if(ServiceAction.getInstance() != null)
				Log.e(TAG, "main action status is " + ServiceAction.getInstance().getState());
			throw new SdkException();
		}
		if(!inited){
			Log.e(TAG, "Printer is not inited");
			throw new SdkException();
		}
		// This takes no on/off argument and reads back no result.
		SetReverseAction setReverse = new SetReverseAction();
		setReverse.execute(null);
	}

	/**
	 * 开始打印
	 * 
	 * @param listener
	 * @throws SdkException
	 * @throws CallServiceException
	 */
	public void startPrint(PrintListener listener) throws SdkException,
			CallServiceException {
		if(ServiceAction.getInstance() == null || (ServiceAction.getInstance() != null && 
				ServiceAction.getInstance().getState() != LoginStatus.LOGINED)) {
			Log.e(TAG, "main action is " + ServiceAction.getInstance() + " in PrinterManager startPrint");
			if(ServiceAction.getInstance() != null)
				Log.e(TAG, "main action status is " + ServiceAction.getInstance().getState());
			throw new SdkException();
		}
		if(!inited){
			Log.e(TAG, "Printer is not inited");
			throw new SdkException();
		}
		// A listener is required, because it is wrapped and handed to the action below.
		if (listener == null){
			Log.e(TAG, "Printer listener is null");
			throw new SdkException();
		}
		// Wrapping makes the caller's onPrintResult run on the main looper, so it may update UI
		// but should return quickly. A new wrapper and Handler are created for each startPrint.
		MainThreadPrintListener mainListener = new MainThreadPrintListener(listener);
		// The action receives only the wrapper, never the caller's listener directly.
		StartPrintAction mStart = new StartPrintAction(mainListener);
		mStart.execute(null);
	}

	/**
	 * 设置打印配置参数
	 * 
	 * @param config
	 *            (Bundle)参数列表
	 * @throws SdkException
	 * @throws CallServiceException
	 */
	public void setConfig(Bundle config) throws SdkException,
			CallServiceException {
		if(ServiceAction.getInstance() == null || (ServiceAction.getInstance() != null && 
				ServiceAction.getInstance().getState() != LoginStatus.LOGINED)) {
			Log.e(TAG, "main action is " + ServiceAction.getInstance() + " in PrinterManager setGray");
			if(ServiceAction.getInstance() != null)
				Log.e(TAG, "main action status is " + ServiceAction.getInstance().getState());
			throw new SdkException();
		}
		if(!inited){
			Log.e(TAG, "Printer is not inited");
			throw new SdkException();
		}
		// An empty Bundle is refused as well as a null one, so at least one key must be set; key
		// names and values are not checked here.
		if(config==null||config.isEmpty()){
			Log.e(TAG, "bundle is error");
			throw new SdkException();
		}
		
		SetConfigAction setConfig = new SetConfigAction(config);
		setConfig.execute(null);
	}

	/**
	 * 添加打印脚本
	 * 
	 * @param text
	 *            脚本内容
	 * @param path
	 *            路径
	 * @return 执行结果
	 * @throws CallServiceException
	 * @throws SdkException
	 */
	public int setPrnScript(String text, String path)
			throws CallServiceException, SdkException {
		if(ServiceAction.getInstance() == null || (ServiceAction.getInstance() != null && 
				ServiceAction.getInstance().getState() != LoginStatus.LOGINED)) {
			Log.e(TAG, "main action is " + ServiceAction.getInstance() + " in PrinterManager setPrnScript");
			if(ServiceAction.getInstance() != null)
				Log.e(TAG, "main action status is " + ServiceAction.getInstance().getState());
			throw new SdkException();
		}
		if(!inited){
			Log.e(TAG, "Printer is not inited");
			throw new SdkException();
		}
		// Only text is checked; path is passed on as given, null included.
		if (text == null){
			Log.e(TAG, "text is null in setPrnScript");
			throw new SdkException();
		}
		SetPrnScriptAction setscript = new SetPrnScriptAction(text, path);
		setscript.execute(null);

		return (Integer) setscript.getRet();
	}
	
	/**
	 * 添加模板文本
	 * 
	 * @param template
	 *            模板文件内容
	 * @return 执行结果
	 * @throws CallServiceException
	 * @throws SdkException
	 */
	public int setPrnTplText(String template)
			throws CallServiceException, SdkException {
		if(ServiceAction.getInstance() == null || (ServiceAction.getInstance() != null && 
				ServiceAction.getInstance().getState() != LoginStatus.LOGINED)) {
			Log.e(TAG, "main action is " + ServiceAction.getInstance() + " in PrinterManager setPrnText");
			if(ServiceAction.getInstance() != null)
				Log.e(TAG, "main action status is " + ServiceAction.getInstance().getState());
			throw new SdkException();
		}
		if(!inited){
			Log.e(TAG, "Printer is not inited");
			throw new SdkException();
		}
		// Only null is refused; an empty template string still reaches the action.
		if (template == null){
			Log.e(TAG, "text is null in setPrnText");
			throw new SdkException();
		}	
		SetPrnTplTextAction setPrnTplText = new SetPrnTplTextAction(template);
		setPrnTplText.execute(null);

		return (Integer) setPrnTplText.getRet();
	}

	/**
	 * 添加打印文字
	 * 
	 * @param text
	 *            要打印的文字信息
	 * @param style
	 *            {@link TextStyle}
	 * @return 执行结果
	 * @throws CallServiceException
	 * @throws SdkException
	 */
	public int setPrnText(String text, TextStyle style)
			throws CallServiceException, SdkException {
		if(ServiceAction.getInstance() == null || (ServiceAction.getInstance() != null && 
				ServiceAction.getInstance().getState() != LoginStatus.LOGINED)) {
			Log.e(TAG, "main action is " + ServiceAction.getInstance() + " in PrinterManager setPrnText");
			if(ServiceAction.getInstance() != null)
				Log.e(TAG, "main action status is " + ServiceAction.getInstance().getState());
			throw new SdkException();
		}
		if(!inited){
			Log.e(TAG, "Printer is not inited");
			throw new SdkException();
		}
		if (text == null){
			Log.e(TAG, "text is null in setPrnText");
			throw new SdkException();
		}
			
		// A null style is replaced by a new TextStyle, which means MIDDLE size and NOT_BOLD.
		if (style == null) {
			style = new TextStyle();
		}
		SetPrnTextAction setPrnText = new SetPrnTextAction(text, style);
		setPrnText.execute(null);

		return (Integer) setPrnText.getRet();
	}
	
	/**
	 * 将模板描述画在一张bitmap上，并在回调中打印该bitmap
	 * @param context
	 * @param template
	 *            模板
	 * @param listener
	 *            打印结果监听器
	 * @throws CallServiceException
	 * @throws SdkException
	 */
	public void setPrnTextToBitmap(final Context context,String template, printer3.PrintListener listener)
			throws CallServiceException, SdkException {
		if(ServiceAction.getInstance() == null || (ServiceAction.getInstance() != null && 
				ServiceAction.getInstance().getState() != LoginStatus.LOGINED)) {
			Log.e(TAG, "main action is " + ServiceAction.getInstance() + " in PrinterManager setPrnText");
			if(ServiceAction.getInstance() != null)
				Log.e(TAG, "main action status is " + ServiceAction.getInstance().getState());
			throw new SdkException();
		}
		if(!inited){
			Log.e(TAG, "Printer is not inited");
			throw new SdkException();
		}
		// After this check, a JS template interpreter renders the template to a bitmap and hands
		// it to a BitmapCallback, which prints it with fixed gray and reverse settings. Unlike
		// startPrint, the listener is not wrapped for the main thread. A RemoteException during
		// printing is only logged and is not thrown to this caller.
		if (template == null){
			Log.e(TAG, "text is null in setPrnText");
			throw new SdkException();
		}	
		
		// 第一个参数为模板解释器类型
		TemplateFactory.createTemplate(TemplateFactory$TemplateClass.JS, context)
				.getBitmap(template, null, 0, 15, new BitmapCallback(this, listener));
	}
	
}
