/*
 * Lists the device capabilities and maps each one to the DESCRIPTOR string of its service stub.
 * type() returns that string, and CapabilityProvider uses it as its intent action. In a Parcel the
 * values travel as Serializable enum constants, which Java matches by constant name, not by
 * descriptor. Renaming a constant therefore breaks reading between sides built with different
 * names.
 */
package com.newland.pospp.openapi.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.device.AuthorizedService;
import app.device.BasicService;
import app.device.ICardReaderService;
import app.device.ICashDrawerService;
import app.device.IFaceIdService;
import app.device.IScannerService;
import app.device.ISerialPort;
import app.device.RemoteService;
import app.device.TransactionService;

public enum CapabilityType implements Parcelable {

    AUTHORIZED(AuthorizedService.AuthorizedServiceStub.DESCRIPTOR), // 认证服务
    BASIC(BasicService.BasicServiceStub.DESCRIPTOR), // 基础服务
    TRANSACTION(TransactionService.Stub.DESCRIPTOR), //交易服务
    PRINTER(RemoteService.RemoteServiceStub.DESCRIPTOR), // 打印服务
    CARD_READER(ICardReaderService.Stub.DESCRIPTOR), // 刷卡服务
    CASH_DRAWER(ICashDrawerService.Stub.DESCRIPTOR), // 钱箱服务
    SCANNER(IScannerService.Stub.DESCRIPTOR), // 扫描枪服务
    SERIAL_PORT(ISerialPort.Stub.DESCRIPTOR), //串口服务
    MEMBER_FACE_ID(IFaceIdService.Stub.DESCRIPTOR); //FaceId服务

    public String value; // value借助命名空间使用

    /**
     * Each constant stores its descriptor once, when the enum class is initialised.
     */
    CapabilityType(String value) {
        this.value = value;
    }

    public String type() {
        return value;
    }


    /** implements <b>Parcelable</b> **/
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeSerializable(this);
    }

    public static final Creator<CapabilityType> CREATOR = new Creator<CapabilityType>() {
        @Override
        public CapabilityType createFromParcel(Parcel in) {
            // Unlike in CameraType, a read or cast failure here is not caught and propagates to
            // the code reading the Parcel.
            return (CapabilityType) in.readSerializable();
        }

        @Override
        public CapabilityType[] newArray(int size) {
            return new CapabilityType[size];
        }
    };
}
