/*
 * Base for request objects whose execute call runs an operation and leaves its result in mRet,
 * which getRet returns.
 */
package action;

import com.dorsaza.upos.sdk.exception.CallServiceException;

public abstract class ServiceRequest {
	public Object mRet;

	public Object getRet() {
		return mRet;
	}
	
	public abstract void execute(String params) throws CallServiceException;
}
