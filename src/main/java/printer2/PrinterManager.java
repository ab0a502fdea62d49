/*
 * Implements the printer service on top of a remote binder service. Each print, printText,
 * printImage, printBarcode, printQrcode, feedLine and cutpaper overload ends in one of four
 * synchronized methods: printScript, printScriptList, printXml or printXmlList. String ids pass
 * through toIdentify first. These methods reject null content, drop calls with a null callback,
 * and hand a task to runAsync. The task later calls remoteService through getRemoteService, and a
 * listener stub forwards the reply to the caller. The size limit, prefixes and file helpers serve
 * PrintScriptTask's offload of large base64 images.
 */
package printer2;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import app.device.RemoteService;

import com.newland.pospp.openapi.model.PrinterScript;
import com.newland.pospp.openapi.model.printer.Barcode;
import com.newland.pospp.openapi.model.printer.Image;
import com.newland.pospp.openapi.model.printer.PrinterIdentify;
import com.newland.pospp.openapi.model.printer.Qrcode;
import com.newland.pospp.openapi.model.printer.Text;
import com.newland.pospp.openapi.model.printer.XmlInfo;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import util.json.Base64Codec;

/** 打印机服务 */
final public class PrinterManager extends AsyncServiceBase implements PrinterService  {

    /**
     * Public monitor object. The synchronized methods below lock the manager instance itself, not
     * this object.
     */
    public final Object lock = new Object();

    public static final String TAG = "NewlandPrinterManager";

    //for ipc call
    public static final String DESCRIPTOR = "com.newland.pospp.openapi.services.INewlandPrinterService";

    //for ipc call
    public RemoteService remoteService;

    /**
     * Factory that returns the manager typed as the PrinterService interface.
     */
    static public PrinterService newInstance(IBinder service){
        return new PrinterManager(service);
    }

    /**
     * Turns the bound binder into a RemoteService through the stub's asInterface, so calls on
     * remoteService reach the service behind it.
     */
    public PrinterManager(IBinder service) {
        remoteService = RemoteService.RemoteServiceStub.asInterface(service);
    }

    //--------------------------------------------------------------------------------------------
    //对外 开放接口
    //--------------------------------------------------------------------------------------------

    /** 获取到支持的打印设备列表
     * @param callback 回调函数
     */
    @Override
    public void getSupportPrinters(PrinterIdentifyCallback callback) {
        // A null callback makes the request a no-op: nothing is queued, since the reply would have
        // nowhere to go.
        if(null == callback){
            return ;
        }
        GetSupportPrintersTask task = new GetSupportPrintersTask(this, callback);
        runAsync(task);
    }

    /** 显示打印机管理界面
     * @param callback 回调函数
     */
    @Override
    public void displayManageView(PrinterIdentifyCallback callback) {
        // Unlike the other queries, there is no null check here; a null callback reaches the task
        // unchanged.
        DisplayManageViewTask task = new DisplayManageViewTask(this, callback);
        runAsync(task);
    }

    /** 获得打印设备状态
     * @param callback 回调函数
     */
    @Override
    public void getPrinterState(final PrinterCallback callback) {
    	// The cast picks the PrinterIdentify overload; a bare null would be ambiguous against the
    	// String overload and would not compile. A null identify means no particular printer is
    	// named.
    	getPrinterState((PrinterIdentify)null, callback);
    }

    /** 获得打印设备状态
     *
     *@param identify 打印设备ID
     *@param callback 回调函数
     */
    @Override
    public void getPrinterState(final String identify, final PrinterCallback callback) {
    	// toIdentify turns null into null, so a null string id behaves like the overload without
    	// an id.
    	getPrinterState(toIdentify(identify), callback);
    }

    /** 获得打印设备状态
     *
     *@param identify 打印设备ID
     *@param callback 回调函数
     */
    @Override
    public void getPrinterState(final PrinterIdentify identify, final PrinterCallback callback) {
        if(null == callback){
            return ;
        }
        // The task takes the callback before the identify, the reverse of this method's
        // parameters.
        GetPrinterStateTask task = new GetPrinterStateTask(this, callback, identify);
        runAsync(task);
    }

    @Override
    public void print(ArrayList<PrinterScript> script, ResultCallback callback) {
    	// A bare null compiles here because printScriptList has a single signature, and the
    	// ArrayList is accepted as a List.
    	printScriptList(null, script ,callback);
    }

    @Override
    public void print(String identify, ArrayList<PrinterScript> script, ResultCallback callback) {
    	printScriptList(toIdentify(identify), script ,callback);
    }

    @Override
    public void print(PrinterIdentify identify, ArrayList<PrinterScript> script, ResultCallback callback) {
    	printScriptList(identify, script ,callback);
    }

    /**
     * The XML list overloads mirror the script list ones and all end in printXmlList.
     */
    @Override
	public void print(List<XmlInfo> xmlList, ResultCallback callback) {
    	printXmlList(null, xmlList, callback);
	}

	@Override
	public void print(String identify, List<XmlInfo> xmlList, ResultCallback callback) {
		printXmlList(toIdentify(identify), xmlList, callback);
	}

	@Override
	public void print(PrinterIdentify identify, List<XmlInfo> xmlList, ResultCallback callback) {
		printXmlList(identify, xmlList, callback);
	}

    /** 打印输出
     *
     *@param script 打印内容
     *@param callback 回调函数
     */
    @Override
    public void print(PrinterScript script, ResultCallback callback) {
    	// Every single-script overload ends in printScript, which checks the script before the
    	// callback.
    	printScript(null, script, callback);
    }

    /** 打印输出
     *
     *@param identify 打印设备ID
     *@param script 打印内容
     *@param callback 回调函数
     */
    @Override
    public void print(String identify, PrinterScript script, ResultCallback callback) {
    	printScript(toIdentify(identify), script, callback);
    }

    /** 打印输出
     *
     *@param identify 打印设备ID
     *@param script 打印内容
     *@param callback 回调函数
     */
    @Override
    public void print(PrinterIdentify identify, PrinterScript script, ResultCallback callback) {
    	printScript(identify, script, callback);
    }

    /** 按XML格式数据打印输出
     *
     * @param identify 打印设备ID
     * @param xmlFileRelPath 本地xml文件路径
     * @param params 格式化参数
     * @param callback 回调函数
     */
    @Override
    public void print(PrinterIdentify identify, String xmlFileRelPath, HashMap<String, String> params, ResultCallback callback) {
    	// The typed HashMap<String, String> is passed on to PrintXmlTask, which stores it as a raw
    	// HashMap.
    	printXml(identify, xmlFileRelPath, params, callback);
    }

    /** 按XML格式数据打印输出
     *
     * @param xmlFileRelPath 本地xml文件路径
     * @param params 格式化参数
     * @param callback 回调函数
     */
    @Override
    public void print(String xmlFileRelPath, HashMap<String, String> params, ResultCallback callback) {
        printXml(null, xmlFileRelPath, params, callback);
    }

    /** 按XML格式数据打印输出
     *
     * @param identify 打印设备ID
     * @param xmlFileRelPath 本地xml文件路径
     * @param params 格式化参数
     * @param callback 回调函数
     */
    @Override
    public void print(String identify, String xmlFileRelPath, HashMap<String, String> params, ResultCallback callback){
        printXml(toIdentify(identify), xmlFileRelPath, params, callback);
    }

    /** 打印文字
     *@param text 打印文字
     *@param callback 回调函数
     */
    @Override
    public void printText(Text text, ResultCallback callback) {
    	printText((PrinterIdentify)null, text, callback);
    }

    /** 打印文字
     *@param identify 打印设备ID
     *@param text 打印文字
     *@param callback 回调函数
     */
    @Override
    public void printText(String identify, Text text, ResultCallback callback) {
    	printText(toIdentify(identify), text, callback);
    }

    /** 打印文字
     *@param identify 打印设备
     *@param text 打印文字
     *@param callback 回调函数
     */
    @Override
    public void printText(PrinterIdentify identify, Text text, ResultCallback callback) {
        // Content is checked on the caller's thread and throws before any task exists. A null
        // callback, by contrast, is silently ignored later in printScript.
        if(null == text){
            throw new IllegalArgumentException("text can't null");
        }

        // Wrapping the text in a one-line script lets it share PrintScriptTask, including that
        // task's size check.
        PrinterScript script = new PrinterScript();
        script.addText(text);
        printScript(identify, script, callback);
    }

    /** 打印图片
     *@param image
     *@param callback 回调函数
     */
    @Override
    public void printImage(Image image, ResultCallback callback) {
    	printImage((PrinterIdentify)null, image, callback);
    }

    /** 打印图片
     *@param identify
     *@param image
     *@param callback 回调函数
     */
    @Override
    public void printImage(String identify, Image image, ResultCallback callback) {
    	printImage(toIdentify(identify), image, callback);
    }

    /** 按指定打印设备打印图片
     *
     *@param image
     *@param callback 回调函数
     */
    @Override
    public void printImage(PrinterIdentify identify, Image image, ResultCallback callback){
        // This follows the same pattern as printText. An image whose path is inline base64 data is
        // the case in which PrintScriptTask may move the data to a file.
        if(null == image){
            throw new IllegalArgumentException("image can't null");
        }
        PrinterScript script = new PrinterScript();
        script.addImage(image);
        printScript(identify, script, callback);
    }

    /** 打印条码
     *@param barcode
     *@param callback 回调函数
     */
    @Override
    public void printBarcode(Barcode barcode, ResultCallback callback) {
    	printBarcode((PrinterIdentify)null, barcode, callback);
    }

    /** 打印条码
     *@param identify 打印设备
     *@param barcode 条码
     *@param callback 回调函数
     */
    @Override
    public void printBarcode(String identify, Barcode barcode, ResultCallback callback) {
    	printBarcode(toIdentify(identify), barcode, callback);
    }

    /** 打印条码
     *@param barcode 条码
     *@param callback 回调函数
     */
    @Override
    public void printBarcode(PrinterIdentify identify, Barcode barcode, ResultCallback callback){
        if(null == barcode){
            throw new IllegalArgumentException("barcode can't null");
        }
        PrinterScript script = new PrinterScript();
        script.addBarcode(barcode);
        printScript(identify, script, callback);
    }

    /** 打印二维码
     *@param qrcode 二维码
     *@param callback 回调函数
     */
    @Override
    public void printQrcode(Qrcode qrcode, ResultCallback callback) {
    	printQrcode((PrinterIdentify)null, qrcode, callback);
    }

    /** 打印二维码
     *
     *@param identify 打印设备
     *@param qrcode 二维码
     *@param callback 回调函数
     */
    @Override
    public void printQrcode(String identify, Qrcode qrcode, ResultCallback callback) {
    	printQrcode(toIdentify(identify), qrcode, callback);
    }

    /** 打印二维码
     *@param qrcode 二维码
     *@param callback 回调函数
     */
    @Override
    public void printQrcode(PrinterIdentify identify, Qrcode qrcode, ResultCallback callback){
        if(null == qrcode){
            throw new IllegalArgumentException("qrcode can't null");
        }
        PrinterScript script = new PrinterScript();
        script.addQrcode(qrcode);
        printScript(identify, script, callback);
    }

    /** 打印走纸
     * @param line 要走纸的行数
     * @param callback 回调函数
     */
    @Override
    public void feedLine(int line, ResultCallback callback) {
    	feedLine((PrinterIdentify)null, line, callback);
    }

    /** 打印机走纸指定行数
     *  @param identify 打印设备
     *  @param line 要走纸的行数
     *  @param callback 回调函数
     */
    @Override
    public void feedLine(String identify, int line, ResultCallback callback) {
    	feedLine(toIdentify(identify), line, callback);
    }

    /** 打印走纸
     * @param identify 打印设备
     * @param line 要走纸的行数
     * @param callback 回调函数
     */
    @Override
    public void feedLine(PrinterIdentify identify, int line, ResultCallback callback){
        // The line count is not checked here; whatever addFeedLine accepts is sent.
        PrinterScript script = new PrinterScript();
        script.addFeedLine(line);
        printScript(identify, script, callback);
    }

    /** 打印机切纸
     * @param cuttingType 切纸类型
     *@param callback 回调函数
     */
    @Override
    public void cutpaper(int cuttingType, ResultCallback callback){
    	cutpaper((PrinterIdentify)null, cuttingType, callback);
    }

    /** 打印机切纸
     * @param identify 打印设备
     * @param cuttingType 切纸类型
     *@param callback 回调函数
     */
    @Override
    public void cutpaper(String identify, int cuttingType, ResultCallback callback) {
    	cutpaper(toIdentify(identify), cuttingType, callback);
    }

    /** 打印机切纸
     * @param identify 打印设备
     * @param cuttingType 切纸类型
     *@param callback 回调函数
     */
    @Override
    public void cutpaper(PrinterIdentify identify, int cuttingType, ResultCallback callback){
        PrinterScript script = new PrinterScript();
        // cuttingType is passed through as given; this method gives it no meaning of its own.
        script.addCutPaper(cuttingType);
        printScript(identify, script, callback);
    }
    
   
	@Override
	public ServiceType type() {
		return ServiceType.PRINTER;
	}


    //--------------------------------------------------------------------------------------------
    //内部实现
    //--------------------------------------------------------------------------------------------

    public final PrinterIdentify toIdentify(String identify){
        // Example: "P1" gives a new PrinterIdentify with id "P1", and null gives null. The result
        // of setId is returned directly as the identify.
        if(null == identify){
            return null;
        }
        return new PrinterIdentify().setId(identify);
    }

    /*** 调用xml方式打印
     * @param identify
     * @param xmlFileRelPath
     * @param params
     * @param callback
     */
    public final synchronized void printXml(PrinterIdentify identify, String xmlFileRelPath, HashMap<String, String> params, ResultCallback callback){
    	// The order of checks matters. A null path throws even when the callback is also null,
    	// while a valid path with a null callback returns quietly. The manager's monitor is held
    	// while the task is built and handed to runAsync.
    	if(null == xmlFileRelPath){
    		throw new IllegalArgumentException("filePath can't null");
    	}
    	if(null == callback){
    		return ;
    	}
    	PrintXmlTask task = new PrintXmlTask(this, callback, identify, xmlFileRelPath, params);
    	runAsync(task);
    }

    /** 多个xml文件方式打印
     * @param identify 打印设备
     * @param xmlList List<XmlInfo> 打印内容
     * @param callback 回调
     */
    public final synchronized void printXmlList(PrinterIdentify identify, List<XmlInfo> xmlList, ResultCallback callback){
    	// This uses the same order as printXml: a null list throws before the callback is looked
    	// at.
    	if(null == xmlList){
    		throw new IllegalArgumentException("xmlList can't null");
    	}
    	if(null == callback){
    		return ;
    	}

    	PrintXmlListTask task = new PrintXmlListTask(this, callback, identify, xmlList);
    	runAsync(task);
    }




    /**使用PrinterScript方式，调用打印输出
     *
     *@param identify 打印设备
     *@param script 打印内容
     *@param callback 回调函数
     */
    public final synchronized  void printScript(PrinterIdentify identify, PrinterScript script, ResultCallback callback){
        // This is the shared end point of every single-content overload. A null script throws even
        // when the callback is null.
        if(null == script){
            throw new IllegalArgumentException("script can't null");
        }

        if(null == callback){
            return ;
        }

        // The task takes the script before the identify, the reverse of this method's parameters.
        PrintScriptTask task = new PrintScriptTask(this, callback, script, identify);
        runAsync(task);
    }

    /**使用PrinterScriptList方式，调用打印输出
    *
    *@param identify 打印设备
    *@param script 打印内容
    *@param callback 回调函数
    */
   public final synchronized  void printScriptList(PrinterIdentify identify, List<PrinterScript> script, ResultCallback callback){
       // This uses the same check order as printScript; a null list throws before the callback is
       // looked at.
       if(null == script){
           throw new IllegalArgumentException("script can't null");
       }

       if(null == callback){
           return ;
       }

       PrintScriptListTask task = new PrintScriptListTask(this, callback, identify, script);
       runAsync(task);
   }

    /**
     * Writes the object's fields straight into a pooled Parcel with writeToParcel, so no class
     * name is included. It copies the bytes out and returns the Parcel to the pool.
     * PrintScriptTask uses the length of this array, through serialize, as the script's transfer
     * size.
     */
    public final byte[] marshall(Parcelable value){
        Parcel parcel = Parcel.obtain();
        value.writeToParcel(parcel,0);
        byte[] ret = parcel.marshall();
        parcel.recycle();
        return ret;
    }

    /**
     * 262,144 bytes. A marshalled script longer than this makes PrintScriptTask look for a base64
     * image to move into a file.
     */
    static final int MAX_TRANS_DATA = 256 * 1024;
    /**
     * Image paths starting with this prefix hold inline base64 data; PrintScriptTask offloads only
     * such images.
     */
    static final String BASE64_PREFIX = "base64://";
    /**
     * Prefix for an offloaded image's new path; the absolute file path follows it.
     */
    static final String LOCAL_FILE_PREFIX = "local://";




    /**
     * Appends the string's bytes, taken from getBytes with the platform default charset, to the
     * file, creating the file and its parent folders first. Any failure is logged and swallowed,
     * so callers cannot tell whether the write happened.
     */
    public static void writeTxtToFile(String strContent, File file) {
        //生成文件夹之后，再生成文件，不然会出错
        RandomAccessFile raf = null;
        try
        {
            if (!file.exists())
            {
                Log.d(TAG, "Create the file:" + file.getAbsolutePath());
                // getParentFile is null for a bare relative name; the resulting exception is
                // caught and logged like any other.
                file.getParentFile().mkdirs();
                file.createNewFile();
            }
            // Mode rwd makes each write of file content go to the storage device synchronously.
            raf = new RandomAccessFile(file, "rwd");
            // Seeking to the current length turns the write into an append; for a fresh file it
            // starts at offset 0.
            raf.seek(file.length());
            raf.write(strContent.getBytes());
        }
        catch (Exception e) {
            Log.e(TAG, "Error on write File:" + e);
        }
        finally {
            // This sits in finally, so the file handle is released on failure as well.
            if (raf != null)
            {
                try{
                    raf.close();
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Writes the object with writeParcelable, which records its class name ahead of the data, so
     * the bytes can be read back with readParcelable. FileOutputStream replaces any earlier
     * content of the file. Failures are logged, not thrown.
     */
    public final void saveParcelable(Parcelable obj, File file) {
        //生成文件夹之后，再生成文件，不然会出错
        FileOutputStream fos = null;
        BufferedOutputStream bos = null;
        try
        {
            if (!file.exists())
            {
                Log.d(TAG, "Create the file:" + file.getAbsolutePath());
                file.getParentFile().mkdirs();
                file.createNewFile();
            }
            fos = new FileOutputStream(file);
            bos = new BufferedOutputStream(fos);

            Parcel p = Parcel.obtain();
            p.writeParcelable(obj,0);
            byte[] bytes = p.marshall();
            bos.write(bytes);
            bos.flush();
            fos.flush();
            p.recycle();
        }
        catch (Exception e) {
            Log.e(TAG, "Error on write File:" + e);
        }
        finally {
            if (bos != null)
            {
                try{
                    // Closing the buffered stream also closes fos beneath it.
                    bos.close();
                }catch (IOException e){
                    e.printStackTrace();
                }
            }
            if (fos != null)
            {
                try{
                    fos.close();
                }catch (IOException e){
                    e.printStackTrace();
                }
            }
        }
    }


    /**
     * This static accessor lets the task classes reach the service proxy while holding only the
     * manager.
     */
    static public RemoteService getRemoteService(PrinterManager manager){
        return manager.remoteService;
    }

    /**
     * Returns the marshalled bytes of the parcelable; PrintScriptTask uses only their length.
     */
    static public byte[] serialize(PrinterManager manager, Parcelable parcelable){
        return manager.marshall(parcelable);
    }

    /**
     * Makes an independent copy by writing the object into a Parcel and reading it back with the
     * class loader of the value's class. The cast to T is unchecked, so a wrong T fails only where
     * the caller assigns the result. Any exception during the round trip, including one from a
     * null value, gives null, and the Parcel is recycled in every case.
     */
    public final <T> T deepCopy(Parcelable value){
        Parcel p = null;
        try {
            p = Parcel.obtain();
            p.writeParcelable(value,0);
            //set the position back to start.
            p.setDataPosition(0);
            //read value, using same classing loader that has loaded value.
            Parcelable newValue = p.readParcelable(value.getClass().getClassLoader());
            return (T)newValue;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }finally {
            if(p != null){
                p.recycle();
            }
        }
    }

    /**
     * Writes the bitmap as a JPEG at quality 100, creating or overwriting the file. It returns
     * true once compress and flush finish without an exception. The bitmap is recycled in finally
     * on both outcomes, so the caller must not use it afterwards. A null bitmap throws inside the
     * try, and the method returns false.
     */
    public final boolean saveBitmap(File file, Bitmap mBitmap) {
        boolean bRet = false;
        FileOutputStream out = null;
        try {
            Log.d(TAG, "Saving File To Cache " + file.getPath());
            out = new FileOutputStream(file);
            mBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            bRet = true;
        }
        catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.close();
                }
                catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (mBitmap != null) {
                mBitmap.recycle();
            }
        }
        return bRet;
    }

    /**
     * Decodes the base64 text with Base64Codec, then decodes the bytes as an image. Any Exception
     * or Error, including running out of memory on a large image, is printed and turns into null.
     * BitmapFactory also returns null for bytes that are not an image.
     */
    public final Bitmap decodeImage(String content){
        try{
            byte[] bytes = Base64Codec.decode(content);
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        }catch (Exception e){
            e.printStackTrace();
        }catch (Error e){
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Splits long messages into chunks of 2001 minus the tag length. Example: the tag
     * "NewlandPrinterManager" has 21 characters, so chunks are 1980 long, and a 5000-character
     * message is logged as 1980, 1980 and 1040 characters.
     */
    public final void logLong(String tag, String msg){
        int MAX_LEN = 2001;
        int realMax = MAX_LEN - tag.length();
        String part2 = msg;
        while(part2.length() > realMax){
            Log.i(tag, part2.substring(0, realMax));
            part2 = part2.substring(realMax);
        }
        Log.i(tag, part2);
    }
}
