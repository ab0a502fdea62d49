/*
 * Holds one page of tag strings for a member, with the current and total page numbers, and carries
 * it across an Android Parcel. The fields are public and also reachable through plain getters and
 * setters. The no-argument constructor leaves every field at its default, so callers fill it with
 * setters before writing it.
 */
package com.newland.pospp.openapi.model.merchant;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 会员标签数据
 */
public class MemberTagInfo implements Parcelable {
    public String memberId;
    public String tag;
    public int curPage;
    public int totalPage;
    public List<String> infos;

    public MemberTagInfo() {
    }

    /**
     * Reads in the order writeToParcel writes, which differs from the declaration order: memberId,
     * curPage, totalPage, tag, then infos. Changing either side alone shifts every later field.
     */
    public MemberTagInfo(Parcel in) {
        memberId = in.readString();
        curPage = in.readInt();
        totalPage = in.readInt();
        tag = in.readString();
        // A null list written by writeStringList comes back as null here, and an empty list comes
        // back as an empty ArrayList.
        infos = in.createStringArrayList();
    }

    public static final Creator<MemberTagInfo> CREATOR = new Creator<MemberTagInfo>() {
        @Override
        public MemberTagInfo createFromParcel(Parcel in) {
            return new MemberTagInfo(in);
        }

        @Override
        public MemberTagInfo[] newArray(int size) {
            return new MemberTagInfo[size];
        }
    };

    public String getMemberId() {
        return memberId;
    }

    public String getTag() {
        return tag;
    }

    public int getCurPage() {
        return curPage;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public List<String> getInfos() {
        return infos;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setCurPage(int curPage) {
        this.curPage = curPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public void setInfos(List<String> infos) {
        this.infos = infos;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(memberId);
        dest.writeInt(curPage);
        dest.writeInt(totalPage);
        dest.writeString(tag);
        dest.writeStringList(infos);
    }
}
