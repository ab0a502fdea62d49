/*
 * Binder code for the scanner interface, built on two transaction codes. Code 7 carries a Bundle
 * of settings to execute, and code 8 carries a property name whose string value is sent back. On
 * the server, onTransact wraps the Bundle in a ParamBuilder for execute, maps names such as SN or
 * BootVersion to the matching getter, and hands every other code to the superclass. Proxy2 turns
 * each getter into queryProperty and each setter into a one-value ParamBuilder sent through
 * transactBundle. It catches RemoteException, so callers get false or null rather than an
 * exception.
 */
package app.device;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import service.binding.ParamBuilder;

/**
 *
 * 继承自BaseStub，实现IScanner接口.用于扫码设备，如外设的扫码枪和终端内置扫码头等。 <br/>
 */
public abstract class ScannerStub extends BaseStub implements IScanner {

    /**  IScanner的特征值 */
    public static final String DESCRIPTOR = "com.newland.pospp.openapi.services.IScanner";

    /**
     * A null binder gives null and a local object found under DESCRIPTOR is cast and returned;
     * otherwise calls go through a new Proxy2.
     */
    public static IScanner asInterface(IBinder in) {
        if (in == null) {
            return null;
        }
        IInterface localIInterface = in.queryLocalInterface(DESCRIPTOR);
        if ((localIInterface != null) && (localIInterface instanceof IScannerDevice)) {
            return (IScanner) localIInterface;
        }
        return new Proxy2(in);
    }

    /**
     * Handles codes 7 and 8 here; every other code is passed to the superclass's onTransact.
     */
    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        switch (code) {
        // The Bundle is wrapped in a new ParamBuilder so that execute receives the same kind of
        // object the proxy built. The boolean result goes back as a single byte, 1 or 0.
        case 7: {
            data.enforceInterface(DESCRIPTOR);
            Bundle localBundle = data.readBundle();
            ParamBuilder localParamBuilder = new ParamBuilder();
            localParamBuilder.setBundle(localBundle);
            boolean r = execute(localParamBuilder);
            reply.writeNoException();
            reply.writeByte(r ? (byte) 1 : (byte) 0);
            return true;
        }
        case 8: {
            data.enforceInterface(DESCRIPTOR);
            String name = data.readString();
            String value = null;
            // The name strings must match those used by the proxy getters. A switch on a null
            // String throws NullPointerException, and any unknown name returns an empty string
            // rather than null.
            switch (name) {
                case "SN":
                    value = getSN();
                    break;
                case "PN":
                    value = getPN();
                    break;
                case "CSN":
                    value = getCSN();
                    break;
                case "PID":
                    value = getPID();
                    break;
                case "VID":
                    value = getVID();
                    break;
                case "AppVersion":
                    value = getAppVersion();
                    break;
                case "MasterVersion":
                    value = getMasterVersion();
                    break;
                case "BootVersion":
                    value = getBootVersion();
                    break;
                default:
                    value = "";
            }
            reply.writeNoException();
            reply.writeString(value);
            return true;
        }
        }
        return super.onTransact(code, data, reply, flags);
    }



    /**
     * Client side of the scanner binder; mRemote is inherited, since this class does not declare
     * it.
     */
    public static class Proxy2 extends BaseProxy implements IScanner {

        public Proxy2(IBinder in) {
            super(in);
        }

        /**
         * Sends the Bundle under code 7. A RemoteException, whether from transact or rethrown by
         * readException, is printed and yields false, and finally still recycles both parcels.
         */
        public final boolean transactBundle(Bundle data) {
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();
            _data.writeInterfaceToken(DESCRIPTOR);
            boolean ret = false;
            try {
                _data.writeBundle(data);
                mRemote.transact(7, _data, _reply, 0);
                _reply.readException();
                // Only a reply byte equal to exactly 1 counts as success; 0 or any other value
                // leaves ret false.
                int i = _reply.readByte();
                if (i == 1) {
                    ret = true;
                }
            } catch (RemoteException e) {
                e.printStackTrace();
                return false;
            } finally {
                _reply.recycle();
                _data.recycle();
            }
            return ret;
        }

        /**
         * Sends the name under code 8 and returns the server's string. On RemoteException it
         * prints the trace and returns null, so callers can get null as well as the empty string
         * an unknown name produces.
         */
        public final String queryProperty(String name) {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            data.writeInterfaceToken(DESCRIPTOR);
            String value = null;
            try {
                data.writeString(name);
                mRemote.transact(8, data, reply, 0);
                reply.readException();
                value = reply.readString();
            } catch (RemoteException e) {
                e.printStackTrace();
            } finally {
                reply.recycle();
                data.recycle();
            }
            return value;
        }

        @Override
        public String getAppVersion() {
            return queryProperty("AppVersion");
        }

        /**
         * Sends the caller's whole bundle in one transaction, so several settings can travel
         * together, unlike the one-value setters below.
         */
        @Override
        public boolean execute(ParamBuilder paramBuilder) {
            return transactBundle(paramBuilder.getBundle());
        }

        @Override
        public String getCSN() {
            return queryProperty("CSN");
        }

        @Override
        public String getMasterVersion() {
            return queryProperty("MasterVersion");
        }

        @Override
        public String getBootVersion() {
            return queryProperty("BootVersion");
        }

        @Override
        public String getPID() {
            return queryProperty("PID");
        }


        @Override
        public String getPN() {
            return queryProperty("PN");
        }

        @Override
        public String getSN() {
            return queryProperty("SN");
        }

        @Override
        public String getVID() {
            return queryProperty("VID");
        }

        /**
         * Each setter builds a fresh ParamBuilder holding one value and sends it through
         * transactBundle. The server treats it as an execute call, so the result is execute's
         * boolean, or false on RemoteException.
         */
        @Override
        public boolean setAmount(String paramString) {
            ParamBuilder pbuilder = new ParamBuilder();
            pbuilder.setAmount(paramString);
            return transactBundle(pbuilder.getBundle());
        }

        @Override
        public boolean setCSN(String paramString) {
            ParamBuilder pbuilder = new ParamBuilder();
            pbuilder.setCSN(paramString);
            return transactBundle(pbuilder.getBundle());
        }

        @Override
        public boolean setEnable(boolean paramBoolean) {
            ParamBuilder pbuilder = new ParamBuilder();
            pbuilder.setEnable(paramBoolean);
            return transactBundle(pbuilder.getBundle());
        }

        @Override
        public boolean setEndWithEnter(boolean paramBoolean) {
            ParamBuilder pbuilder = new ParamBuilder();
            pbuilder.setEndWithEnter(paramBoolean);
            return transactBundle(pbuilder.getBundle());
        }

        @Override
        public boolean setLED(boolean paramBoolean) {
            ParamBuilder pbuilder = new ParamBuilder();
            pbuilder.setLED(paramBoolean);
            return transactBundle(pbuilder.getBundle());
        }

        @Override
        public boolean setPrefix(String paramString) {
            ParamBuilder pbuilder = new ParamBuilder();
            pbuilder.setPrefix(paramString);
            return transactBundle(pbuilder.getBundle());
        }

        @Override
        public boolean setPrompt(String paramString) {
            ParamBuilder pbuilder = new ParamBuilder();
            pbuilder.setPrompt(paramString);
            return transactBundle(pbuilder.getBundle());
        }

        @Override
        public boolean setSuffix(String paramString) {
            ParamBuilder pbuilder = new ParamBuilder();
            pbuilder.setSuffix(paramString);
            return transactBundle(pbuilder.getBundle());
        }

        @Override
        public boolean setVoice(String paramString) {
            ParamBuilder pbuilder = new ParamBuilder();
            pbuilder.setVoice(paramString);
            return transactBundle(pbuilder.getBundle());
        }

        @Override
        public boolean setVolume(int paramInt) {
            // Like the other setters, the volume reaches the server only as a bundle entry handled
            // by execute.
            ParamBuilder pbuilder = new ParamBuilder();
            pbuilder.setVolume(paramInt);
            return transactBundle(pbuilder.getBundle());
        }
    }
}
