/*
 * Writes a single Serializable object to a file path with standard Java object streams, reads it
 * back, and deletes the file. Nothing is encrypted; read and write failures are printed and
 * reported as false or null rather than thrown. Each stream is closed in a finally block through
 * the closeIO overloads, which the encrypted subclass reuses.
 */
package cn.fenvonix.common.storage.serialize;

import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * 继承序列化的对象存储类。单个文件个体（整个对象表示为一个单独的文件）
 * 
 *
 * @param <T> 需要存储的对象
 */
public class SerializeStorage<T extends Serializable> {
	/**
	 * 序列化方式存储类，使用标准API，不进行任何加密，直接存储
	 * @param object 要存储的对象
	 * @param resource 存储对象的文件路径
	 * @return 存储是否成功
	 */
	public boolean serialization(T object,String resource){
		//new 存储流	
		ObjectOutputStream os = null;
		try {
			
			//存储文件（该文件必须可写三 否则会引发IO异常）
			os = new ObjectOutputStream(new FileOutputStream(resource));
			
			os.writeObject(object);
			return true;
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		finally{
			closeIO(os);
		}
		return false;
	}

	/**
	 * 反序列化方式读取存储类，不加密存储
	 * @param resource 存储文件的文件路径
	 * @return 读取存储成功的对象实例，若失败，则返回 null
	 */
	@SuppressWarnings("unchecked")
	public T deserialization(String resource){
		T t = null;
		ObjectInputStream is = null;
		try {
           
			is = new ObjectInputStream(new FileInputStream(resource));
			
			// The cast is unchecked, so a file holding another type only fails later, where the
			// caller uses the result as T.
			t = (T) is.readObject();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
		 
		finally{
			closeIO(is);
		}
		return t;
	}
	
	
	/**
	 * 清楚存储在此处的该文件
	 * @param resource 文件位置
	 */
	public void clear(String resource){
		// A null or empty path is ignored, and the result of delete is not checked.
		if(!TextUtils.isEmpty(resource)){
			File f = new File(resource);
			if(f.exists()){
				f.delete();
			}
		}
	}

	
	public void closeIO(ObjectInputStream is) {	   
		     if (is != null) {
			         try {
				           is.close();
			             } catch (IOException e) {
			                 e.printStackTrace();
			             }
		          }
	     }

	  
	public void closeIO(ObjectOutputStream os) {
	           if (os != null) {
			         try {
				            os.close();
			            } catch (IOException e) {
				           e.printStackTrace();
			           }
		         }
     }
}
