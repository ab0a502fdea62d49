package com.newland.pospp.openapi.model;

import android.os.Parcel;
import android.os.Parcelable;

import device.AuthorizedService;
import device.BasicService;
import device.CardReaderService;
import device.CashDrawerService;
import device.FaceIdService;
import app.device.IScannerService;
import app.device.ISerialPort;
import app.device.RemoteService;
import app.device.TransactionService;

public enum CapabilityType implements Parcelable {

    AUTHORIZED(AuthorizedService.class.getName()), // 认证服务
    BASIC(BasicService.class.getName()), // 基础服务
    TRANSACTION(TransactionService.class.getName()), //交易服务
    PRINTER(RemoteService.class.getName()), // 打印服务
    CARD_READER(CardReaderService.class.getName()), // 刷卡服务
    CASH_DRAWER(CashDrawerService.class.getName()), // 钱箱服务
    SCANNER(IScannerService.class.getName()), // 扫描枪服务
    SERIAL_PORT(ISerialPort.class.getName()), //串口服务
    MEMBER_FACE_ID(FaceIdService.class.getName()); //FaceId服务

    public String value; // value借助命名空间使用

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
            return (CapabilityType) in.readSerializable();
        }

        @Override
        public CapabilityType[] newArray(int size) {
            return new CapabilityType[size];
        }
    };
}
