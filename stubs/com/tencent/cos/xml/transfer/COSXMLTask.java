/* Stand-in for the object-storage SDK (com.tencent.cos.xml / com.tencent.qcloud.core), which Maven Central does not serve:
 * one transfer, run on its own thread; progress, state and the result reach the listeners on the main
 * thread, so listeners set right after the task starts still hear of it. */
package com.tencent.cos.xml.transfer;

import android.os.Handler;
import android.os.Looper;

import com.tencent.cos.xml.CosXmlService;
import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.listener.CosXmlProgressListener;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;

/**
 * Each start runs a new thread that opens the connection, runs the subclass's transfer and reports
 * through finish. The volatile state and connection are shared with pause and cancel: they set the
 * state, then disconnect, so the thread's read or write fails and finish stays silent. Listener
 * calls are posted to the main looper's Handler.
 */
public abstract class COSXMLTask {
    protected final CosXmlService service;
    protected final CosXmlRequest request;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private volatile TransferState state = TransferState.WAITING;
    private volatile HttpURLConnection connection;
    private CosXmlProgressListener progressListener;
    private CosXmlResultListener resultListener;
    private TransferStateListener stateListener;

    protected COSXMLTask(CosXmlService service, CosXmlRequest request) {
        this.service = service;
        this.request = request;
    }

    public void setCosXmlProgressListener(CosXmlProgressListener listener) { this.progressListener = listener; }
    public void setCosXmlResultListener(CosXmlResultListener listener) { this.resultListener = listener; }
    public void setTransferStateListener(TransferStateListener listener) { this.stateListener = listener; }

    public TransferState getTaskState() {
        return state;
    }

    public void pause() {
        stop(TransferState.PAUSED);
    }

    public void cancel() {
        stop(TransferState.CANCELED);
    }

    /** starts a paused transfer again from the beginning */
    public void resume() {
        if (state == TransferState.PAUSED) {
            start();
        }
    }

    private void stop(TransferState to) {
        if (state == TransferState.WAITING || state == TransferState.IN_PROGRESS) {
            setState(to);
            HttpURLConnection c = connection;
            if (c != null) {
                c.disconnect();
            }
        }
    }

    void start() {
        setState(TransferState.WAITING);
        new Thread(new Runnable() {
            @Override
            public void run() {
                setState(TransferState.IN_PROGRESS);
                try {
                    connection = service.openConnection(request);
                    CosXmlResult result = transfer(connection);
                    result.accessUrl = service.getObjectUrl(request);
                    finish(TransferState.COMPLETED, result, null, null);
                } catch (CosXmlServiceException e) {
                    finish(TransferState.FAILED, null, null, e);
                } catch (Exception e) {
                    finish(TransferState.FAILED, null, new CosXmlClientException(e.getMessage(), e), null);
                } finally {
                    connection = null;
                }
            }
        }, "cos-transfer").start();
    }

    /** runs the request on the opened connection; throws CosXmlServiceException for a refusal */
    protected abstract CosXmlResult transfer(HttpURLConnection connection) throws Exception;

    protected void checkResponse(HttpURLConnection connection, CosXmlResult result) throws IOException, CosXmlServiceException {
        result.httpCode = connection.getResponseCode();
        result.httpMessage = connection.getResponseMessage();
        if (result.httpCode >= 300) {
            throw new CosXmlServiceException(result.httpCode, result.httpMessage);
        }
    }

    protected void copy(InputStream in, OutputStream out, long total) throws IOException {
        byte[] buffer = new byte[8192];
        long done = 0;
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
            done += n;
            final long progress = done;
            // A negative total means the length is unknown, so max follows done (8192 of 8192,
            // then 16384 of 16384).
            final long max = total < 0 ? done : total;
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (progressListener != null) {
                        progressListener.onProgress(progress, max);
                    }
                }
            });
        }
    }

    private void setState(final TransferState newState) {
        state = newState;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (stateListener != null) {
                    stateListener.onStateChanged(newState);
                }
            }
        });
    }

    private void finish(final TransferState end, final CosXmlResult result,
                        final CosXmlClientException clientException, final CosXmlServiceException serviceException) {
        if (state != TransferState.IN_PROGRESS) {
            return; // paused or cancelled: no result is reported
        }
        setState(end);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (resultListener == null) {
                    return;
                }
                if (result != null) {
                    resultListener.onSuccess(request, result);
                } else {
                    resultListener.onFail(request, clientException, serviceException);
                }
            }
        });
    }
}
