/*
 * Sends an HTTP request through the chain and, when a sodium config is set, encrypts its body and
 * decrypts the reply; with no config it behaves like the plain interceptor. For each request it
 * makes a new key pair and nonce, adds key values and the nonce as headers, and encrypts the
 * encoded body unless it is multipart. After proceed it swaps the raw reply data for the decrypted
 * bytes, then parses the reply and copies its headers. A wrapped interceptor receives the result
 * through a ResponseChain and, on failure, may return a substitute before the exception is
 * rethrown.
 */
package com.cyredex.retail.bridge.network;

import android.text.TextUtils;

import cn.fenvonix.core.ErrorException;
import cn.fenvonix.core.Interceptor;
import cn.fenvonix.core.Response;
import cn.fenvonix.core.http.HttpRequest;
import cn.fenvonix.core.http.HttpResponse;
import cn.fenvonix.core.utils.MultiPartUtil;
import cn.fenvonix.sodium.SodiumKeyPair;
import cn.fenvonix.sodium.SodiumTool;

import com.cyredex.retail.bridge.sodium.ISodiumConfig;

import java.util.Iterator;
import java.util.Map;

public class SodiumInterceptor extends AbstractInterceptor {
    /**
     * May be null; then no key pair, headers or encryption are applied and only parsing takes
     * place.
     */
    public ISodiumConfig mConfig;

    public SodiumInterceptor(Interceptor interceptor, ISodiumConfig config) {
        super(interceptor);
        mConfig = config;
    }

    @Override
    public Response intercept(Chain chain) throws ErrorException {
        HttpResponse<String> resRet = null;
        HttpRequest request = null;
        if (chain != null) {
            request = (HttpRequest) chain.request();
            if (request != null) {
                // Stays null when there is no config; decryption is then skipped too.
                SodiumKeyPair keyPair = null;
                try {
                    //生成sodium密钥对
                    if (mConfig != null) {
                        // A new pair for each request, and the same pair is passed to both
                        // encodeBySodium and decodeBySodium, so one request's body and reply share
                        // its secret.
                        keyPair = SodiumTool.generateKeyPair();
                    }
                    //加密和添加默认的http头信息的规则
                    if (mConfig != null) {
                        keyPair.getBob();
                        // The same nonce goes into the header below and into encodeBySodium.
                        String nonce = SodiumTool.Nonce();
                        //为请求对象添加必要的http头部参数
                        request.addHeader("x-span-id", keyPair.getDad());
                        request.addHeader("x-div-id", keyPair.getMum());
                        // Nonce and public-key header names come from the config, unlike the two
                        // fixed x- headers above.
                        request.addHeader(mConfig.getClientNonceName(), nonce);
                        // Sends getBoy from the pair, falling back to the config's client public
                        // key when getBoy is empty.
                        request.addHeader(mConfig.getClientPublicKeyName(), TextUtils.isEmpty(keyPair.getBoy()) ? mConfig.getClientPublicKey() : keyPair.getBoy());
                        // Multipart bodies are sent without this encryption step.
                        if (!MultiPartUtil.isMultiPart(request.getPostParams())) { //文件上传不加密
                            if (isString(request.getPostParams())) {
                                request.setBody(encodeBySodium(request, nonce, request.getPostParams(), request.getEncoding(), mConfig, keyPair));
                            } else {
                                request.setBody(encodeBySodium(request, nonce, request.getPostParams(), request.getEncoding(), mConfig, keyPair));
                            }
                        }
                    }
                    //请求数据
                    HttpResponse<String> res = (HttpResponse) chain.proceed(request);
                    // When the reply carries the server nonce header, decryption replaces the raw
                    // data before parseResponse reads it; otherwise the raw data is parsed as
                    // received.
                    if (mConfig != null) {
                        decodeBySodium(request, res, mConfig, keyPair);
                    }
                    //相应数据解析
                    resRet = request.parseResponse(res.getRawData());
                    //设置数据
                    resRet.addHeaders(res.getHeaders());
                } catch (Exception e) {
                    e.printStackTrace();
                    //调用封装的拦截器
                    if (getInterceptor() != null) {
                        // resRet is null when the failure came before parsing finished, including
                        // any ErrorException from decodeBySodium.
                        ResponseChain resChain = new ResponseChain(request, resRet);
                        Response response = super.intercept(resChain);
                        if (response != null) {
                            return response;
                        }
                    }
                    // Reached only when there is no wrapped interceptor or it returned null.
                    throw e;
                }
            }
        }
        //请求结果预处理
        if (getInterceptor() != null) {
            ResponseChain resChain = new ResponseChain(request, resRet);
            return super.intercept(resChain);
        }
        return resRet;
    }

    /**
     * 检测所有的参数中，是否包含String类型的参数
     *
     * @param postParams 请求参数
     */
    public final boolean isString(Map<String, Object> postParams) {
        // Returns true at the first non-null String value; a null or empty map, or one whose
        // values are all null or non-String, gives false.
        boolean isRet = false;
        if (postParams != null) {
            Iterator<Map.Entry<String, Object>> iterator = postParams.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, Object> params = iterator.next();
                Object value = params.getValue();
                if (value != null && value instanceof String) {
                    isRet = true;
                    break;
                }
            }
        }
        return isRet;
    }

    /**
     * sodium解密
     *
     * @param response 返回数据
     * @param config   配置信息
     * @param keyPair  密钥对
     */
    public final void decodeBySodium(HttpRequest req, HttpResponse<String> response, ISodiumConfig config, SodiumKeyPair keyPair) throws ErrorException {
        // A null response is left alone.
        if (response != null) {
            String nickY = "";
            String nickN = "";
            Map<String, String> headers = response.getHeaders();
            // Set by the first of the two wanted headers, so the loop stops once both are seen.
            // Names are compared ignoring case. For headers {server key name: K, server nonce
            // name: N}, the first match sets nickY to K and the flag, and the second sets nickN to
            // N and breaks.
            boolean isFindOne = false;
            if (headers != null && headers.entrySet() != null) {
                for (Map.Entry<String, String> stringEntry : headers.entrySet()) {
                    String key = stringEntry.getKey();
                    if (key != null) {
                        if (key.compareToIgnoreCase(config.getServerPublicKeyName()) == 0) {
                            nickY = stringEntry.getValue();
                            if (isFindOne) {
                                break;
                            }
                            isFindOne = true;
                            continue;
                        }
                        if (key.compareToIgnoreCase(config.getServerNonceName()) == 0) {
                            nickN = stringEntry.getValue();
                            if (isFindOne) {
                                break;
                            }
                            isFindOne = true;
                        }
                    }
                }
            }

            // Without a server nonce header the reply is left as received, even if a server key
            // header was present.
            if (!TextUtils.isEmpty(nickN)) {
                byte[] data = null;
                try {
                    // The client secret is getGirl from the pair when set, else the configured
                    // client secret; the server key from the reply header wins over the configured
                    // server public key.
                    data = SodiumTool.decodeByServerPublicKey(
                            response.getEntity(), //数据
                            keyPair != null && !TextUtils.isEmpty(keyPair.getGirl()) ? keyPair.getGirl() : config.getClientSecretKey(),//客户端秘钥
                            TextUtils.isEmpty(nickY) ? config.getServerPublicKey() : nickY, //服务器端公钥
                            nickN, //随机数
                            req.getEncoding()); //编码
                    //设置解码后的最终数据
                    response.setRawData(data);
                } catch (Exception e) {
                    // Wrapped as ErrorException, which intercept catches and hands to the wrapped
                    // interceptor before rethrowing.
                    throw new ErrorException(e);
                }
            }
        }
    }

    /**
     * sodium加密
     *
     * @param request        请求
     * @param nonce          随机数
     * @param params         参数
     * @param paramsEncoding 编码格式
     * @param config         配置信息
     * @param keyPair        密钥对
     * @return 加码后的数据
     */
    public final byte[] encodeBySodium(HttpRequest request, String nonce, Map<String, Object> params, String paramsEncoding, ISodiumConfig config, SodiumKeyPair keyPair) {
        // The request's own encodeParameters builds the plaintext, so for THHttpRequest its JSON,
        // XML or form rules and empty-body placeholders apply before encryption.
        byte[] data = request.encodeParameters(params, paramsEncoding);
        // Encryption always uses the configured server public key, while decryption prefers the
        // key sent back in the reply headers.
        return SodiumTool.encodeByClientSecretKey(
                data,  //数据
                keyPair != null && !TextUtils.isEmpty(keyPair.getGirl()) ? keyPair.getGirl() : config.getClientSecretKey(), //客户端秘钥
                config.getServerPublicKey(), //服务器端公钥
                nonce, request.getEncoding()); //随机数
    }
}
