package cn.fenvonix.core;

/**
 * Allows up to mMaxNumRetries extra attempts, one by default; the count is never reset.
 */
public class DefaultRetryPolicy implements RetryPolicy {

	/** The current retry count. */
	public int mCurrentRetryCount = 0;

	/** The maximum number of retries. */
	public int mMaxNumRetries = DEFAULT_MAX_RETRIES;

	/** The default number of retries */
	public static final int DEFAULT_MAX_RETRIES = 1;

	@Override
	public void finalize() throws Throwable {

	}

	@Override
	public int getCurrentRetryCount() {
		return mCurrentRetryCount;
	}


	@Override
	public boolean retry() {
		// With the default maximum of 1, the first call returns true and every later call returns
		// false.
		if(mCurrentRetryCount < mMaxNumRetries){
			mCurrentRetryCount++;
            Log.d(getClass().getName()+":"+this,"retry count:"+mCurrentRetryCount);
			return true;
		}else{
			return false;
		}
	}
}
