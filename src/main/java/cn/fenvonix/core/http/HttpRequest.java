/*
 * Base for HTTP requests: holds the method, headers, form parameters or a raw body, timeouts,
 * content type and encoding, and turns response bytes into an HttpResponse through the request's
 * parser, which starts as StringParser. Setters return this for chaining. getBody prefers an
 * explicit body over URL-encoded post params, and getContentType appends the encoding as a
 * charset. Subclasses supply getClazz, the target type for parsing; HttpBuilder builds an
 * anonymous subclass from a URL, a class and headers.
 */
package cn.fenvonix.core.http;

import cn.fenvonix.core.ErrorException;
import cn.fenvonix.core.Request;
import cn.fenvonix.core.utils.Progress;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;

public abstract class HttpRequest<T> extends Request<T> {

    /**
     * Created on the first addHeader or addHeaders call, so getHeaders returns null until then.
     */
    public Map<String, String> mHttpHeaders;

    public Progress mProgress;

    /**
     * May be a map supplied by the caller, because setPostParams adopts it by reference when none
     * is set yet.
     */
    public Map<String, Object> mPostParams;

    /**
     * When non-null this is sent as-is, and getBody ignores the post params.
     */
    public byte[] body;

    /** 超时时间. */
    public int connectTimeout = DEFAULT_TIMEOUT_MS;

    /** 超时时间. */
    public int readTimeout = DEFAULT_TIMEOUT_MS * 10;

    /** 请求类型 */
    public String contentType = "application/x-www-form-urlencoded";

    /** 编码*/
    public String encoding = DEFAULT_PARAMS_ENCODING;

    public void setProgress(Progress progress) {
        this.mProgress = progress;
    }

    public Progress getProgress() {
        return mProgress;
    }

    // 单次超时时间
    public static final int DEFAULT_TIMEOUT_MS = 2500;
    /** Default encoding for POST or PUT parameters. See
	 * {@link #getEncoding()}. */
	public static final String DEFAULT_PARAMS_ENCODING = "UTF-8";

    /**
     * One of the HttpMethod codes, read through getMethod.
     */
    public int method = HttpMethod.GET;

	/**
	 * 默认使用 {@link StringParser} 解析
	 */
	public HttpRequest() {
        super();
        // The parser can be replaced later; if it is set to null, parseResponse yields a null
        // entity.
        setParser(new StringParser());
    }

    /**
     * <p>添加请求头
     * @param key
     * @param value
     * @return
     */
    public Map<String, String> addHeader(String key, String value) {
        if (mHttpHeaders == null) {
            mHttpHeaders = new HashMap<String, String>();
        }
        mHttpHeaders.put(key, value);
        return mHttpHeaders;
    }

    public Map<String, String> addHeaders(Map<String, String> mHttpHeader) {
        // Entries are copied into the request's own map, so later changes to the argument map do
        // not reach this request.
        if (mHttpHeaders == null) {
            mHttpHeaders = new HashMap<String, String>();
        }
        mHttpHeaders.putAll(mHttpHeader);
        return mHttpHeaders;
    }

    @Override
    public Builder builder() {
        return null;
    }

    /**
	 * <p>获取请求头
	 * 
	 * @return
	 */
    public Map<String, String> getHeaders() {
        return mHttpHeaders;
    }

    /**
	 * <p>
	 * 返回请求类型
	 * 
	 * @see {@link HttpMethod}
	 * @return
	 */
    public int getMethod() {
    	return method;
	}

    /**
	 * <p>获取请求参数
	 * 
	 * @return
	 */
    public Map<String, Object> getPostParams() {
        return mPostParams;
    }

    public byte[] getBody() {
        // An explicit body wins; otherwise the post params are form-encoded, and an empty
        // body is used when no params were ever set.
        return body == null ? encodeParameters(getPostParams(), encoding) : body;
    }

    public boolean hasNetwork() {
    	return true;
    }

    public void setBody(byte[] body) {
        this.body = body;
    }

    @Override
    public boolean isWait() {
        return false;
    }

    /**
	 * <p>设置请求类型
	 * 
	 * @param method
	 */
    public HttpRequest setMethod(int method) {
    	this.method = method;
        return this;
    }

    @Override
    public HttpResponse<T> parseResponse(byte[] data) throws ErrorException {
        T t = null;
        try {
            // With no parser, the response still wraps the raw bytes but its entity is null.
            if (getParser() != null) {
                t = getParser().parser(encoding,getClazz(), data);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any parser exception, runtime ones included, is wrapped as an ErrorException with
            // state 1; HttpPerform uses state 2 for a null request.
            ErrorException error = new ErrorException("parse error");
            error.wrapException(e);
            error.setState(1);
            throw error;
        }
        return HttpResponse.response(data, t);
    }

    /**
	 * <p>传递请求参数
	 * 
	 * @param map
	 * @return
	 */
    public HttpRequest setPostParams(Map<String, Object> map) {
        // A second call merges into the current map, new keys overwriting old ones; the first call
        // keeps the caller's own map, so later addPostParams calls write into that map too.
        if (this.mPostParams != null) {
            this.mPostParams.putAll(map);
        } else {
            this.mPostParams = map;
        }
        return this;
    }

    /**
	 * <p>支持但字段传递
	 * 
	 * @param key 参数名称
	 * @param val 参数值
	 * @return
	 */
    public HttpRequest addPostParams(String key, Object val) {
        if (this.mPostParams == null) {
            this.mPostParams = new HashMap<String, Object>();
        }
        this.mPostParams.put(key, val);
        return this;
    }

    /**
	 * <p>获取超时时间
	 * 
	 * @return 超时时间
	 */
    public int getConnectTimeout() {
        return connectTimeout;
    }

    /**
	 * <p>设置超时时间 毫秒
	 * 
	 * @param connectTimeout
	 * @return
	 */
    public HttpRequest setConnectTimeout(int connectTimeout) {
        this.connectTimeout = connectTimeout;
        return this;
    }

    /**
	 * <p>主要用于请求文件上传时 与socket超时时间的换算
	 * 
	 * @return 超时时间
	 */
    public int getReadTimeout() {
        return readTimeout;
    }

    /**
	 * <p>设置超时时间 毫秒
	 * 
	 * @param readTimeout
	 * @return
	 */
    public HttpRequest setReadTimeout(int readTimeout) {
        this.readTimeout = readTimeout;
        return this;
    }

    /**
	 * <p>请求类型 默认 application/x-www-form-urlencoded; charset=UTF-8
     * @return the contentType
     */
    public String getContentType() {
        // With the defaults this gives "application/x-www-form-urlencoded; charset=UTF-8";
        // setEncoding changes both this suffix and how the body is encoded.
        return contentType + "; charset=" + encoding;
    }

    /**
	 * <p>设置请求类型 需要http client 支持
     * @param contentType the contentType to set
     */
    public HttpRequest setContentType(String contentType) {
        this.contentType = contentType;
        return this;
    }

    /**
	 * <p>获取请求编码
	 * 
	 * @return the encoding
	 */
    public String getEncoding() {
        return encoding;
    }

    /**
	 * <p>设置请求编码
	 * 
     * @param encoding the encoding to set
     */
    public HttpRequest setEncoding(String encoding) {
        this.encoding = encoding;
        return this;
    }

    /**
	 * <p>编码
     * @param params 参数
     * @param paramsEncoding 编码
     */
    public byte[] encodeParameters(Map<String, Object> params, String paramsEncoding) {
        // No params means an empty body, not null.
        if (params == null) {
            return new byte[0];
        }
        StringBuilder encodedParams = new StringBuilder();
        try {
        	// Pair order follows the map's iteration order, which for a HashMap is unspecified.
        	Iterator<Entry<String, Object>> iterator = params.entrySet().iterator();
        	while (iterator.hasNext()) {
        		Entry<String,Object> entry = iterator.next();
        		Object obj = entry.getValue();
				// Values that are not String, such as numbers, are left out of the output.
				if (obj instanceof String) {
					String val = (String)obj;
					encodedParams.append(URLEncoder.encode(entry.getKey(), paramsEncoding));
					encodedParams.append('=');
					encodedParams.append(URLEncoder.encode(val, paramsEncoding));
					// Every pair ends with '&', so {a="1", b="x y"} encodes to "a=1&b=x+y&", pair
					// order aside.
					encodedParams.append('&');
				}
			}
            return encodedParams.toString().getBytes(paramsEncoding);
        } catch (UnsupportedEncodingException uee) {
            // Rethrown unchecked so callers of getBody need not handle it.
            throw new RuntimeException("Encoding not supported: " + paramsEncoding, uee);
        }
    }

    @Override
	public void finalize() throws Throwable {
    	super.finalize();
	}

    @Override
	public abstract Class<T> getClazz();

    /**
     * Collects a response class, a URL and headers; build() makes a request from them.
     */
    public static class HttpBuilder extends Builder {

		public Class mClazz;

		public Map<String, String> mHttpHeader;
		public String mUrl;

		@Override
		public void finalize() throws Throwable {
			super.finalize();
		}

		public HttpBuilder() {
			mHttpHeader = new HashMap<String, String>();
		}

		public HttpBuilder clazz(Class clazz) {
			this.mClazz = clazz;
			return this;
		}

		public HttpBuilder url(String url) {
			this.mUrl = url;
			return this;
		}

		public HttpBuilder header(String key, String value) {
			mHttpHeader.put(key, value);
			return this;
		}

		@Override
		public HttpRequest build() {
			// The anonymous subclass reads mClazz and mUrl from this builder on every call, so
			// changing the builder after build() changes what the request reports.
			HttpRequest HttpRequest = new HttpRequest() {

				@Override
				public Class getClazz() {
					return mClazz;
				}

				@Override
				public String getServer() {
					return mUrl;
				}
			};
			// Headers, unlike class and URL, are copied at build time.
			HttpRequest.addHeaders(mHttpHeader);
			return HttpRequest;
		}
	}

}
