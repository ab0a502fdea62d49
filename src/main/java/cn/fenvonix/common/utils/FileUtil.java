/*
 * Saves a bitmap or text to folders under external storage, and captures a View as a Bitmap. Both
 * save methods check that storage is mounted, create their folder if it is missing, write the file
 * and report the outcome as a boolean, printing any exception. Text saves and getFileCatelog share
 * the folderPath constant below the storage root, while images go to a Pictures folder.
 */
package cn.fenvonix.common.utils;

import android.graphics.Bitmap;
import android.os.Environment;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

public class FileUtil {

	/**
	 * 保存为图片
	 * @param mBitmap 要保存的图片
	 * @param strFileName 文件名
	 * @return 是否保存成功
	 */
	public static boolean SaveJPEG(Bitmap mBitmap,String strFileName){
		boolean mState = false;
		boolean sdCardExist = Environment.getExternalStorageState()
				.equals(Environment.MEDIA_MOUNTED);
		File path = new File((Environment.getExternalStorageDirectory())
				+ "/Pictures/");
		try {
			// Unmounted storage is thrown into the catch block below, so the method returns false.
			if(!sdCardExist){
				throw new Exception("创建文件失败!");
			}
			if (!path.exists()) {
				// mkdir creates only this single directory level and its result is not checked; a
				// failure shows up when the stream is opened.
				path.mkdir();
			}
			File file = new File(path, strFileName + ".jpg");
			
			FileOutputStream fileOutputStream = null;
			
			fileOutputStream = new FileOutputStream(file);

			// Quality 100 is the top JPEG setting, and opening the stream truncates any existing
			// file with the same name.
			mBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
			mState = true;
			
			fileOutputStream.flush();
			fileOutputStream.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return mState;
	}
	/**
	 * 保存文字
	 * @param text 保存的文字
	 * @param textName 文件名
	 * @return 是否保存成功
	 */
	public static boolean SaveText(String text,String textName){
		boolean mState = false;
		boolean sdCardExist = Environment.getExternalStorageState()
				.equals(Environment.MEDIA_MOUNTED);
		File path = new File((Environment.getExternalStorageDirectory())
				+ folderPath);
		try {
			if(!sdCardExist){
				throw new Exception("创建文件失败!");
			}
			if (!path.exists()) {
				path.mkdir();
			}
			File file = new File(path, textName + ".text");
			
			FileOutputStream fileOutputStream = null;
			
			fileOutputStream = new FileOutputStream(file);

			// A null text still creates an empty file and counts as success.
			if (text != null) {
				fileOutputStream.write(text.getBytes("UTF-8"));
			}
			mState = true;
			
			fileOutputStream.flush();
			fileOutputStream.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return mState;
	}
	public static final String folderPath = "/rainbowdc/";
	/**
	 * 获得文件目录
	 * 
	 * @return
	 */
	public static String getFileCatelog() {
		String catelog = "";

		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			File file = new File((Environment.getExternalStorageDirectory())
					+ folderPath);
			if (!file.exists()) {
				file.mkdir();
			}
			// The empty string is returned when storage is not mounted.
			catelog = file.getAbsolutePath();

		}
		return catelog;
	}
	/**
	 * 截取view生成图片
	 * @param view 
	 * @return 
	 */
	public static Bitmap loadBitmapFromView(View view) {
		view.setDrawingCacheEnabled(true);
		view.buildDrawingCache();
		Bitmap bitmap = view.getDrawingCache();
		// The copy is taken while caching is still on, because turning the drawing cache off
		// destroys the cached bitmap.
		Bitmap b = Bitmap.createBitmap(bitmap);
		view.setDrawingCacheEnabled(false);
		return b;
	}
}
