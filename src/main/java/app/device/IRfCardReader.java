/*
 * Declares a contactless card reader contract and its Binder code. It covers RF power-on and APDU
 * exchange, plus block read, write, increment, decrement and key checks on M1 cards.
 * Stub.onTransact unpacks each transaction code into a call on the subclass, Stub.Proxy2 packs the
 * same calls for a remote binder, and asInterface chooses between them. The two sides share the
 * transaction constants, the token and a fixed field order for each call. An int presence flag
 * comes before the optional M1CardSAK, the optional M1CardKeyMode and the powerOnM1Card result.
 */
package app.device;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.newland.pospp.openapi.model.cardreader.M1CardKeyMode;
import com.newland.pospp.openapi.model.cardreader.M1CardSAK;
import com.newland.pospp.openapi.model.cardreader.RFCardType;
import com.newland.pospp.openapi.model.cardreader.RFResult;
import com.newland.pospp.openapi.model.cardreader.ReaderType;

/**
 * 射频读卡器，通过指令与RF卡进行数据的交换。继承自IInterface IReaderInfo。<br/>
 */
public interface IRfCardReader extends IInterface, IReaderInfo {

	/**
	 * RF卡得电。通过返回的RFResult参数获取上电结果和卡的信息。<br/>
	 * 
	 * @param targets
	 *            RF 卡类型.设置到支持A卡或者支持B卡或两者都支持<br/>
	 * @param timeout
	 *            RF 卡得电等待超时时长<br/>
	 * @return RFResult
	 * @throws RemoteException
	 */
	RFResult powerOn(RFCardType targets[], long timeout) throws RemoteException;

	/**
	 * 交易交互<br/>
	 * 
	 * @param apdu
	 *            交易指令 APDU数据字节数组<br/>
	 * @param timout
	 *            设置超时等待的时间<br/>
	 * @return 返回交易的响应, 包括响应指令，响应数据<br/>
	 * @throws RemoteException
	 */
	byte[] transmitAPDU(byte[] apdu, long timout) throws RemoteException;

	/**
	 * 断电。 <br/>
	 *
	 * @throws RemoteException
	 */
	void powerOff() throws RemoteException;

	/**
	 * M1卡上电操作。 <br/>
	 *
	 * @param SAK
	 *            M1卡SAK参数 <br/>
	 * @param timeout
	 *            RF 卡得电等待超时时长<br/>
	 * @return 返回交易的响应结果, 包括响应指令，响应数据<br/>
	 * @throws RemoteException
	 */
	RFResult powerOnM1Card(M1CardSAK SAK, long timeout) throws RemoteException;

	/**
	 * M1卡读block操作。 <br/>
	 *
	 * @param blockIndex
	 *            M1卡块号 <br/>
	 * @return 返回交易的响应结果, 包括响应指令，响应数据<br/>
	 * @throws RemoteException
	 */
	byte[] readDataBlock(int blockIndex) throws RemoteException;

	/**
	 * M1卡写block操作。 <br/>
	 *
	 * @param inputData
	 *            数据 <br/>
	 * @param blockIndex
	 *            M1卡块号 <br/>
	 * @throws RemoteException
	 */
	void writeDataBlock(byte[] inputData, int blockIndex) throws RemoteException;

	/**
	 * M1卡数据减操作。 <br/>
	 *
	 * @param inputData
	 *            数据 <br/>
	 * @param blockIndex
	 *            M1卡块号 <br/>
	 * @throws RemoteException
	 */
	void decrementOperation(byte[] inputData, int blockIndex) throws RemoteException;

	/**
	 * M1卡数据增操作。 <br/>
	 *
	 * @param inputData
	 *            数据 <br/>
	 * @param blockIndex
	 *            M1卡块号 <br/>
	 * @throws RemoteException
	 */
	void incrementOperation(byte[] inputData, int blockIndex) throws RemoteException;

	/**
	 * M1卡认证。 <br/>
	 *
	 * @param keyModel
	 *            认证密码 <br/>
	 * @param keyBuff
	 *            M1卡密码 <br/>
	 * @param block
	 *            M1卡块号 <br/>
	 * @param secretKey
	 *            M1卡密钥 <br/>
	 * @throws RemoteException
	 */
	void authenticateByExtendKey(M1CardKeyMode keyModel, byte[] keyBuff, int block, byte[] secretKey) throws RemoteException;

	/**
	 * Server-side base class for an RF reader: subclasses implement the card methods and reader
	 * info, and this class routes incoming transactions to them.
	 */
	public static abstract class Stub extends Binder implements IRfCardReader {

		/**
		 * Every proxy call writes this token first, and each card case in onTransact checks it
		 * with enforceInterface; the receiving object must be registered under the same string.
		 */
		public static final String DESCRIPTOR = "com.newland.pospp.openapi.services.IICCardReader";

		/**
		 * Codes run one after another from FIRST_CALL_TRANSACTION; for example,
		 * authenticateByExtendKey is FIRST_CALL_TRANSACTION + 8. Proxy2 and onTransact both refer
		 * to these constants, which keeps them aligned.
		 */
		public static final int TRANSACTION_powerOn = IBinder.FIRST_CALL_TRANSACTION;
		public static final int TRANSACTION_transmitAPDU = IBinder.FIRST_CALL_TRANSACTION + 1;
		public static final int TRANSACTION_powerOff = IBinder.FIRST_CALL_TRANSACTION + 2;
		public static final int TRANSACTION_powerOnM1Card = IBinder.FIRST_CALL_TRANSACTION + 3;
		public static final int TRANSACTION_readDataBlock = IBinder.FIRST_CALL_TRANSACTION + 4;
		public static final int TRANSACTION_writeDataBlock = IBinder.FIRST_CALL_TRANSACTION + 5;
		public static final int TRANSACTION_decrementOperation = IBinder.FIRST_CALL_TRANSACTION + 6;
		public static final int TRANSACTION_incrementOperation = IBinder.FIRST_CALL_TRANSACTION + 7;
		public static final int TRANSACTION_authenticateByExtendKey = IBinder.FIRST_CALL_TRANSACTION + 8;

		public Stub() {
			// attachInterface lets queryLocalInterface return this object directly to a caller in
			// the same process.
			this.attachInterface(this, DESCRIPTOR);
		}

		/**
		 * A null binder yields null and a local IRfCardReader is returned unchanged; any other
		 * binder is wrapped in a new Proxy2.
		 */
		public static IRfCardReader asInterface(IBinder obj) {
			if (obj == null) {
				return null;
			}
			IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
			if (iin != null && iin instanceof IRfCardReader) {
				return (IRfCardReader) iin;
			}
			return new Stub.Proxy2(obj);
		}

		@Override
		public IBinder asBinder() {
			return this;
		}

		/**
		 * Each case reads the arguments in the proxy's write order and writes writeNoException
		 * before any payload, so the proxy's readException succeeds before it reads the result.
		 * Codes not matched here fall through the switch to Binder's default handling.
		 */
		@Override
		public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
			switch (code) {
			case INTERFACE_TRANSACTION:
				reply.writeString(DESCRIPTOR);
				return true;
			case TRANSACTION_powerOn:
				data.enforceInterface(DESCRIPTOR);
				// The targets arrive as a typed array, matching the proxy's writeTypedArray call,
				// followed by the timeout as a long.
				RFCardType[] types = data.createTypedArray(RFCardType.CREATOR);
				long times = data.readLong();
				RFResult rfResult = this.powerOn(types, times);
				reply.writeNoException();
				// The result is written without a presence flag, and Proxy2.powerOn reads it back
				// unconditionally through RFResult.CREATOR, so both sides depend on this layout.
				rfResult.writeToParcel(reply, 0);
				return true;
			case TRANSACTION_transmitAPDU:
				data.enforceInterface(DESCRIPTOR);
				byte[] arguments = data.createByteArray();
				long timeout = data.readLong();
				byte[] result2 = this.transmitAPDU(arguments, timeout);
				reply.writeNoException();
				reply.writeByteArray(result2);
				return true;
			case TRANSACTION_powerOff:
				data.enforceInterface(DESCRIPTOR);
				this.powerOff();
				reply.writeNoException();
				return true;
			case TRANSACTION_powerOnM1Card:
				data.enforceInterface(DESCRIPTOR);
				// A leading int says whether a SAK object follows. Zero leaves sak null and any
				// other value reads the object, matching the 1 or 0 that Proxy2.powerOnM1Card
				// writes.
				M1CardSAK sak = null;
				if (data.readInt() != 0) {
					sak = M1CardSAK.CREATOR.createFromParcel(data);
				}
				long delayTime = data.readLong();
				RFResult result3 = null;
				result3 = this.powerOnM1Card(sak, delayTime);
				reply.writeNoException();
				// The result is flagged the same way, either 1 followed by the object or 0 alone,
				// so a null result reaches the caller as null.
				if (result3 != null) {
					reply.writeInt(1);
					// Flag 1 is Parcelable.PARCELABLE_WRITE_RETURN_VALUE, which marks the object
					// as a return value.
					result3.writeToParcel(reply, 1);
				} else {
					reply.writeInt(0);
				}
				return true;
			case TRANSACTION_readDataBlock:
				data.enforceInterface(DESCRIPTOR);
				// Only the block index is sent; the block contents return as a byte array.
				int blockIndex1 = data.readInt();
				byte[] readbuff = this.readDataBlock(blockIndex1);
				reply.writeNoException();
				reply.writeByteArray(readbuff);
				return true;
			case TRANSACTION_writeDataBlock:
				data.enforceInterface(DESCRIPTOR);
				// Write, decrement and increment all use one layout: the byte array first, then
				// the block index as an int.
				byte[] writeData = data.createByteArray();
				int blockIndex2 = data.readInt();
				this.writeDataBlock(writeData, blockIndex2);
				reply.writeNoException();
				return true;
			case TRANSACTION_decrementOperation:
				data.enforceInterface(DESCRIPTOR);
				byte[] writebuff = data.createByteArray();
				int blockIndex4 = data.readInt();
				this.decrementOperation(writebuff, blockIndex4);
				reply.writeNoException();
				return true;
			case TRANSACTION_incrementOperation:
				data.enforceInterface(DESCRIPTOR);
				byte[] abuff = data.createByteArray();
				int blockIndex5 = data.readInt();
				this.incrementOperation(abuff, blockIndex5);
				reply.writeNoException();
				return true;
			case TRANSACTION_authenticateByExtendKey:
				data.enforceInterface(DESCRIPTOR);
				// The key mode is optional and sits behind an int flag; the key buffer, block
				// number and extended key follow with no flags.
				M1CardKeyMode keyModel = null;
				byte[] abuff2 = null;
				if (data.readInt() != 0) {
					keyModel = M1CardKeyMode.CREATOR.createFromParcel(data);
				}
				abuff2 = data.createByteArray();
				int blockIndex = data.readInt();
				byte[] extkey = data.createByteArray();
				this.authenticateByExtendKey(keyModel, abuff2, blockIndex, extkey);
				reply.writeNoException();
				return true;
			default:
				break;
			}
			return super.onTransact(code, data, reply, flags);
		}

		/**
		 * Client-side forwarder. Each card method writes the token and its arguments, transacts
		 * synchronously, rethrows service errors through readException and recycles both parcels
		 * in finally.
		 */
		public static class Proxy2 implements IRfCardReader {
			public IBinder mRemote;

			public Proxy2(IBinder remote) {
				this.mRemote = remote;
			}

			@Override
			public IBinder asBinder() {
				return this.mRemote;
			}

			@Override
			public String getDescription() {
				// Name of the RF_READER constant, worked out locally with no transaction.
				return this.getReaderType().name();
			}

			@Override
			public ReaderType getReaderType() {
				return ReaderType.RF_READER;
			}

			/**
			 * Sends the target types as a typed array plus the timeout, then builds an RFResult
			 * directly from the reply with no presence flag. Any exception from transact or
			 * readException propagates to the caller after both parcels are recycled.
			 */
			@Override
			public RFResult powerOn(RFCardType[] targets, long timeout) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				RFResult rfResult = null;
				data.writeInterfaceToken(DESCRIPTOR);
				try {
					data.writeTypedArray(targets, 0);
					data.writeLong(timeout);
					mRemote.transact(TRANSACTION_powerOn, data, reply, 0);
					reply.readException();
					rfResult = com.newland.pospp.openapi.model.cardreader.RFResult.CREATOR.createFromParcel(reply);
				} finally {
					reply.recycle();
					data.recycle();
				}
				return rfResult;
			}

			@Override
			public byte[] transmitAPDU(byte[] apdu, long timeout) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				byte[] result = null;
				data.writeInterfaceToken(DESCRIPTOR);
				try {
					// APDU then timeout, the order in which the TRANSACTION_transmitAPDU case
					// reads them.
					data.writeByteArray(apdu);
					data.writeLong(timeout);
					mRemote.transact(TRANSACTION_transmitAPDU, data, reply, 0);
					reply.readException();
					result = reply.createByteArray();
				} finally {
					reply.recycle();
					data.recycle();
				}
				return result;
			}

			@Override
			public void powerOff() throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				data.writeInterfaceToken(DESCRIPTOR);
				try {
					mRemote.transact(TRANSACTION_powerOff, data, reply, 0);
					reply.readException();
				} finally {
					reply.recycle();
					data.recycle();
				}
			}

			/**
			 * Here the token is written inside the try, so the parcels are recycled even if
			 * writing it throws. A null SAK is sent as flag 0 alone. The int at the head of the
			 * reply decides whether an RFResult is read or null is returned.
			 */
			@Override
			public RFResult powerOnM1Card(M1CardSAK SAK, long timeout) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				RFResult result = null;
				try {
					data.writeInterfaceToken(DESCRIPTOR);
					if (SAK != null) {
						data.writeInt(1);
						SAK.writeToParcel(data, 0);
					} else {
						data.writeInt(0);
					}
					data.writeLong(timeout);
					mRemote.transact(TRANSACTION_powerOnM1Card, data, reply, 0);
					reply.readException();
					if (0 != reply.readInt()) {
						result = RFResult.CREATOR.createFromParcel(reply);
					}
				} finally {
					reply.recycle();
					data.recycle();
				}
				return result;
			}

			/**
			 * Sends only the block index and returns the array the service wrote; createByteArray
			 * gives null if the service wrote a null array.
			 */
			@Override
			public byte[] readDataBlock(int blockIndex) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				byte[] result = null;
				try {
					data.writeInterfaceToken(DESCRIPTOR);
					data.writeInt(blockIndex);
					mRemote.transact(TRANSACTION_readDataBlock, data, reply, 0);
					reply.readException();
					result = reply.createByteArray();
				} finally {
					reply.recycle();
					data.recycle();
				}
				return result;
			}

			/**
			 * Data first, then the index, the order onTransact reads them. The reply holds only
			 * the exception marker, so success means no exception was thrown.
			 */
			@Override
			public void writeDataBlock(byte[] inputData, int blockIndex) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try {
					data.writeInterfaceToken(DESCRIPTOR);
					data.writeByteArray(inputData);
					data.writeInt(blockIndex);
					mRemote.transact(TRANSACTION_writeDataBlock, data, reply, 0);
					reply.readException();
				} finally {
					reply.recycle();
					data.recycle();
				}
			}

			/**
			 * Same layout as writeDataBlock; only the transaction code differs.
			 */
			@Override
			public void decrementOperation(byte[] inputData, int blockIndex) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try {
					data.writeInterfaceToken(DESCRIPTOR);
					data.writeByteArray(inputData);
					data.writeInt(blockIndex);
					mRemote.transact(TRANSACTION_decrementOperation, data, reply, 0);
					reply.readException();
				} finally {
					reply.recycle();
					data.recycle();
				}
			}

			/**
			 * Same layout as writeDataBlock and decrementOperation, sent under
			 * TRANSACTION_incrementOperation.
			 */
			@Override
			public void incrementOperation(byte[] inputData, int blockIndex) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try {
					data.writeInterfaceToken(DESCRIPTOR);
					data.writeByteArray(inputData);
					data.writeInt(blockIndex);
					mRemote.transact(TRANSACTION_incrementOperation, data, reply, 0);
					reply.readException();
				} finally {
					reply.recycle();
					data.recycle();
				}
			}

			/**
			 * Writes the optional key mode behind a 1 or 0 flag, then keyBuff, block and secretKey
			 * in that order. onTransact reads exactly this sequence, so reordering one side alone
			 * would make it read the block number and key bytes from the wrong positions.
			 */
			@Override
			public void authenticateByExtendKey(M1CardKeyMode keyModel, byte[] keyBuff, int block, byte[] secretKey) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try {
					data.writeInterfaceToken(DESCRIPTOR);
					if (keyModel != null) {
						data.writeInt(1);
						keyModel.writeToParcel(data, 0);
					} else {
						data.writeInt(0);
					}
					data.writeByteArray(keyBuff);
					data.writeInt(block);
					data.writeByteArray(secretKey);
					mRemote.transact(TRANSACTION_authenticateByExtendKey, data, reply, 0);
					reply.readException();
				} finally {
					reply.recycle();
					data.recycle();
				}

			}

		}

	}

}
