/*
 * Exposes four log recorder operations. Each one first checks that the shared ServiceAction
 * instance exists. It then creates a fresh action object, executes it with null parameters and
 * returns the value the action stored. A missing instance is logged and raised as SdkException;
 * unlike the signature path, no login state is checked here.
 */
package app.logrecord;

import app.action.ServiceAction;

import android.util.Log;

import com.dorsaza.upos.sdk.exception.CallServiceException;
import com.dorsaza.upos.sdk.exception.SdkException;

import log.action.CloseRecordAction;
import log.action.GetLogFilePathAction;
import log.action.GetStatusAction;
import log.action.OpenRecordAction;
import printer4.BaseCallback2;

public class LogRecordManager implements BaseCallback2 {
	public static final String TAG = "LogRecordManange";
	/**
	 * No state is kept, so one instance can serve any number of calls.
	 */
	public LogRecordManager() {
		
	}
	
	/**
	 * get log file path 
	 */
	public String getLogFilePath() throws SdkException, CallServiceException {
		if(ServiceAction.getInstance()!=null) {
			GetLogFilePathAction action = new GetLogFilePathAction();
			action.execute(null);
			// The cast assumes the action stored a String; a null result is returned as null.
			return (String) action.getRet();
		}
		else {
			Log.e(TAG,"main action is null");
			throw new SdkException();
		}
	}
	
	/**
	 * get status of log record
	 */
	public int getStatus() throws SdkException, CallServiceException {
		if(ServiceAction.getInstance()!=null) {
			GetStatusAction action = new GetStatusAction();
			action.execute(null);
			// Unboxing the stored Integer throws NullPointerException if the action stored null;
			// openRecorder and closeRecorder unbox their results the same way.
			return (Integer) action.getRet();
		}
		else {
			Log.e(TAG,"main action is null");
			throw new SdkException();
		}
	}
	
	/**
	 * open recorder
	 */
	public int openRecorder() throws SdkException, CallServiceException {
		if(ServiceAction.getInstance()!=null) {
			OpenRecordAction action = new OpenRecordAction();
			action.execute(null);
			return (Integer) action.getRet();
		}
		else {
			Log.e(TAG,"main action is null");
			throw new SdkException();
		}
	}
	
	/**
	 * close recorder
	 */
	public int closeRecorder() throws SdkException, CallServiceException {
		if(ServiceAction.getInstance()!=null) {
			CloseRecordAction action = new CloseRecordAction();
			action.execute(null);
			return (Integer) action.getRet();
		}
		else {
			Log.e(TAG,"main action is null");
			throw new SdkException();
		}
	}
}
