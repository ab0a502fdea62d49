/*
 * Moves magnetic-card track data across a Binder boundary: the stub calls readTrackData and writes
 * the tracks into the reply, and the proxy reads them back into a list. The reply is a count
 * followed by that many byte arrays, and only a count of exactly 3 carries data. The proxy answers
 * the reader type and description locally, without a transaction.
 */
package app.device;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.newland.pospp.openapi.model.cardreader.ReaderType;

import java.util.ArrayList;
import java.util.List;

/**
 * Swiper interface
 * 
 */

public interface MagCardReader extends IReaderInfo, IInterface {
	/**
	 * Get track data
	 * 
	 * @return track data list, [track1, track2, track3]
	 */
	List<byte[]> readTrackData() throws RemoteException;

	/**
	 * 
	 * IPC
	 */
	abstract class MagCardReaderStub extends Binder implements MagCardReader {
		public static final String DESCRIPTOR = "com.newland.pospp.openapi.services.IMagCardReader";
		public static final int TRANSACTION_readTrackData = 1;

		public MagCardReaderStub() {
			attachInterface(this, DESCRIPTOR);
		}

		public static MagCardReader asInterface(IBinder binder) {
			if ((binder == null)) {
				return null;
			}
			IInterface iin = binder.queryLocalInterface(DESCRIPTOR);
			// Tests for the local object first and falls back to a proxy, giving the same results
			// as the other asInterface methods, including null for a null binder.
			if (((iin != null) && (iin instanceof MagCardReader))) {
				return (MagCardReader) iin;
			}
			return new MagCardReaderProxy(binder);
		}

		@Override
		public IBinder asBinder() {
			return this;
		}

		@Override
		public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
			switch (code) {
				case INTERFACE_TRANSACTION:
					reply.writeString(DESCRIPTOR);
					return true;
				case TRANSACTION_readTrackData:
					data.enforceInterface(DESCRIPTOR);
					List<byte[]> tracks = readTrackData();
					reply.writeNoException();
					// A list that is null or does not hold exactly three entries is sent as count
					// 0 with no arrays, so for example a two-track list reaches the proxy as null.
					if ((tracks == null || tracks.size() != 3)) {
						reply.writeInt(0);
						break;
					}
					reply.writeInt(3);
					reply.writeByteArray(tracks.get(0));
					reply.writeByteArray(tracks.get(1));
					reply.writeByteArray(tracks.get(2));
					break;
				default:
					return super.onTransact(code, data, reply, flags);
			}
			return true;
		}

		public static class MagCardReaderProxy implements MagCardReader {
			public IBinder mRemote;

			public MagCardReaderProxy(IBinder remote) {
				mRemote = remote;
			}

			@Override
			public IBinder asBinder() {
				return mRemote;
			}

			@Override
			public ReaderType getReaderType() {
				return ReaderType.SWIPER;
			}

			@Override
			public String getDescription() {
				// Returns the enum constant's name, so the description is the text of SWIPER.
				return getReaderType().name();
			}

			@Override
			public List<byte[]> readTrackData() throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				List<byte[]> _result = null;
				_data.writeInterfaceToken(DESCRIPTOR);
				try {
					mRemote.transact(TRANSACTION_readTrackData, _data, _reply, 0);
					_reply.readException();
					// Any count other than 3 returns null; the finally block still recycles both
					// parcels on that path.
					if (_reply.readInt() != 3) {
						return null;
					}
					// Arrays are read in the order written, track 1 first; each may be null if the
					// stub wrote a null array.
					final byte[] track1 = _reply.createByteArray();
					final byte[] track2 = _reply.createByteArray();
					final byte[] track3 = _reply.createByteArray();
					_result = new ArrayList<byte[]>();
					_result.add(track1);
					_result.add(track2);
					_result.add(track3);
				} finally {
					_reply.recycle();
					_data.recycle();
				}
				return _result;
			}
		}

	}
}
