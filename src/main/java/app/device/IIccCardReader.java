/*
 * Declares a contact chip-card reader contract and the Binder code that carries it between
 * processes. Stub receives transactions and dispatches them to its own powerOn, powerOff and
 * transmitAPDU. Stub.Proxy2 packs the same calls into Parcels for a remote IBinder, and
 * asInterface picks between the two. Both sides read fields by position, so they must agree on the
 * transaction codes and on the write order: slot, card type, then any byte array and timeout.
 * Proxy2 answers getReaderType and getDescription locally, with no transaction.
 */
package app.device;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.newland.pospp.openapi.model.cardreader.ICCardSlot;
import com.newland.pospp.openapi.model.cardreader.ICCardType;
import com.newland.pospp.openapi.model.cardreader.ReaderType;

/**
 * 接触芯片卡的读卡器，通过指令与ICC卡进行数据的交换。继承自IReaderInfo。<br/>
 */
public interface IIccCardReader extends IReaderInfo, IInterface {

    /**
     * IC卡得电<br/>
     *
     * @param slot accd Mode ICCardSlot指定上电的卡槽号<br/>
     * @param cardType accd Mode ICCardType 指定卡的类型<br/>
     * @throws RemoteException
     */
    byte[] powerOn(ICCardSlot slot, ICCardType cardType) throws RemoteException;

    /**
     * 断电。<br/>
     * @param slot accd Mode ICCardSlot指定上电的卡槽号<br/>
     * @param cardType accd Mode ICCardType 指定卡的类型<br/>
     *
     * @throws RemoteException
     */
    void powerOff(ICCardSlot slot, ICCardType cardType) throws RemoteException;

    /**
     * 与IC卡进行数据交互。<br/>
     * @param slot accd Mode ICCardSlot指定上电的卡槽号<br/>
     * @param cardType accd Mode ICCardType 指定卡的类型<br/>
     * @param apdu 交易指令 APDU数据字节数组<br/>
     * @param timeout 最大超时等待时间<br/>
     * @throws RemoteException
     * @return 返回交易的响应, 包括响应长度，状态字，响应数据<br/>
     *
     * 交易指令#   CLA    INS    P1    P2    Lc    DataIn
     * 交易响应#   SW1    SW2    DataOut
     */
    byte[] transmitAPDU(ICCardSlot slot,ICCardType cardType, byte[] apdu, long timeout) throws RemoteException;


    /**
     * Server-side base class: a subclass supplies the three card operations and the reader info,
     * and this class turns incoming transactions into calls on them.
     */
    abstract class Stub extends Binder implements IIccCardReader{

        /**
         * Every proxy call writes this token first, and each card case in onTransact checks it
         * with enforceInterface, so both sides must use the same string.
         */
        public static final String DESCRIPTOR = "com.newland.pospp.openapi.services.IICCardReader";
        /**
         * Codes are offsets from FIRST_CALL_TRANSACTION, and Proxy2 and onTransact both use these
         * constants. For example, powerOff is FIRST_CALL_TRANSACTION + 2 on both sides, so
         * changing a value moves the call for both at once.
         */
        public static final int TRANSACTION_powerOn = IBinder.FIRST_CALL_TRANSACTION;
        public static final int TRANSACTION_transmitAPDU = IBinder.FIRST_CALL_TRANSACTION + 1;
        public static final int TRANSACTION_powerOff = IBinder.FIRST_CALL_TRANSACTION + 2;

        public Stub() {
            // Registers this object under DESCRIPTOR so that queryLocalInterface on its binder
            // returns it directly when the caller is in the same process.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns null for a null binder and the local IIccCardReader when one is registered;
         * otherwise it wraps the binder in a new Proxy2.
         */
        public static IIccCardReader asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            } else {
                IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
                return (IIccCardReader)(iin != null && iin instanceof IIccCardReader ? (IIccCardReader)iin : new Stub.Proxy2(obj));
            }
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        /**
         * Each case checks the token, reads arguments in the order the proxy wrote them, and calls
         * the subclass. It then writes the no-exception marker before any result, so the proxy's
         * readException passes and the payload follows. Codes not listed go to Binder's default
         * handling.
         */
        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            byte[] arguments;
            switch(code) {
                case TRANSACTION_powerOn:
                    data.enforceInterface(DESCRIPTOR);
                    // Slot and type are read straight from their CREATORs with no presence flag,
                    // so the proxy must always write both objects.
                    ICCardSlot cardSlot = ICCardSlot.CREATOR.createFromParcel(data);
                    ICCardType cardType = ICCardType.CREATOR.createFromParcel(data);
                    arguments = this.powerOn(cardSlot,cardType);
                    reply.writeNoException();
                    reply.writeByteArray(arguments);
                    return true;
                case TRANSACTION_powerOff:
                    data.enforceInterface(DESCRIPTOR);
                    ICCardSlot cardSlot2 = ICCardSlot.CREATOR.createFromParcel(data);
                    ICCardType cardType2 = ICCardType.CREATOR.createFromParcel(data);
                    this.powerOff(cardSlot2,cardType2);
                    reply.writeNoException();
                    return true;
                case TRANSACTION_transmitAPDU:
                    data.enforceInterface(DESCRIPTOR);
                    ICCardSlot cardSlot3 = ICCardSlot.CREATOR.createFromParcel(data);
                    ICCardType cardType3 = ICCardType.CREATOR.createFromParcel(data);
                    // The APDU bytes come after the two parcelables and before the timeout, the
                    // same order Proxy2.transmitAPDU writes them.
                    arguments = data.createByteArray();
                    long timeout = data.readLong();
                    byte[] result2 = this.transmitAPDU(cardSlot3,cardType3,arguments,timeout);
                    reply.writeNoException();
                    reply.writeByteArray(result2);
                    return true;
                // Answers a descriptor query by writing DESCRIPTOR; this case reads nothing from
                // data.
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        /**
         * Client-side forwarder that holds the remote binder and turns each card operation into a
         * synchronous transaction.
         */
        public static class Proxy2 implements IIccCardReader {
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
                // Built from the enum constant's name, so it yields IC_READER without any remote
                // call.
                return this.getReaderType().name();
            }

            @Override
            public ReaderType getReaderType() {
                return ReaderType.IC_READER;
            }

            /**
             * Writes the token, slot and card type, then sends TRANSACTION_powerOn with flags 0,
             * so the call waits for the reply. readException rethrows any error the service
             * reported, and the reply's byte array is returned. The finally block recycles both
             * parcels even when transact or readException throws.
             */
            @Override
            public byte[] powerOn(ICCardSlot slot, ICCardType cardType) throws RemoteException {
                Parcel parcel = Parcel.obtain();
                Parcel parcel2 = Parcel.obtain();
                parcel.writeInterfaceToken(DESCRIPTOR);
                try {
                    slot.writeToParcel(parcel,0);
                    cardType.writeToParcel(parcel,0);
                    mRemote.transact(TRANSACTION_powerOn, parcel, parcel2, 0);
                    parcel2.readException();
                    return parcel2.createByteArray();
                }
                finally {
                    parcel2.recycle();
                    parcel.recycle();
                }
            }

            @Override
            public void powerOff(ICCardSlot slot, ICCardType cardType) throws RemoteException {
                Parcel parcel = Parcel.obtain();
                Parcel parcel2 = Parcel.obtain();
                parcel.writeInterfaceToken(DESCRIPTOR);
                try {
                    slot.writeToParcel(parcel,0);
                    cardType.writeToParcel(parcel,0);
                    mRemote.transact(TRANSACTION_powerOff, parcel, parcel2, 0);
                    parcel2.readException();
                }
                finally {
                    parcel2.recycle();
                    parcel.recycle();
                }
            }

            /**
             * Follows the powerOn pattern, adding the APDU and the timeout after the two
             * parcelables. It returns whatever byte array the service wrote.
             */
            @Override
            public byte[] transmitAPDU(ICCardSlot slot, ICCardType cardType, byte[] apdu, long timeout) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                data.writeInterfaceToken(DESCRIPTOR);
                try {
                    slot.writeToParcel(data,0);
                    cardType.writeToParcel(data,0);
                    data.writeByteArray(apdu);
                    data.writeLong(timeout);
                    mRemote.transact(TRANSACTION_transmitAPDU, data, reply, 0);
                    reply.readException();
                    return reply.createByteArray();
                }
                finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
