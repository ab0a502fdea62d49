/*
 * Stores one Serializable object per file like its parent, but when a password is set it wraps the
 * object in a javax.crypto SealedObject, built with the encrypt cipher from AESCrypto, before
 * writing, and unseals it with the matching decrypt cipher when reading. With a null or empty
 * password both operations fall through to the plain parent versions, so a file written without a
 * password cannot be read back with one.
 */
package cn.fenvonix.common.storage.serialize;

import android.text.TextUtils;

import cn.fenvonix.common.crypt.AESCrypto;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import javax.crypto.SealedObject;

/**
 * 基于安全对象存储的对象存储
 */
public class SecureSerializationStorage<T extends Serializable> extends SerializeStorage<T> {
	public final String password;
	
	public SecureSerializationStorage(String password){
		this.password = password;
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public T deserialization(String resource) {
		//如果不需要加密存储，则直接使用父类的方法，避免重复代码
		if(TextUtils.isEmpty(password)){		
			return super.deserialization(resource);
		}
		T t = null;
		
		ObjectInputStream is = null;
		
		try {
			        
			is = new ObjectInputStream(new FileInputStream(resource));
			
			//从输入流读入加密对象
			SealedObject sb = (SealedObject) is.readObject();

			//获取原始对象		
			t = (T)sb.getObject(AESCrypto.decryptCipher(password));
			
		} catch (Exception e) {
			
			e.printStackTrace();
		}
		
		finally{
			
			closeIO(is);
		}

		return t;
	}

	@Override
	public boolean serialization(T object,String resource) {

		//如果不需要加密存储，则直接使用父类的方法，避免重复代码
		
		if(TextUtils.isEmpty(password)){			
			return super.serialization(object, resource);
		}
		
		ObjectOutputStream os = null;	
		try {

			//new 存储流	
			os = new ObjectOutputStream(new FileOutputStream(resource));
			
			//生成加密对象	
			SealedObject sb = new SealedObject(object, AESCrypto.encryptCipher(password));

            //存储加密对象			
			os.writeObject(sb);
		
			return true;
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		finally{
			closeIO(os);
		}
		
		return false;
	}
	
	

}
