/*
 * Holds one push message so it can be passed between Android components as a Parcelable. A message
 * has an id, title, text, plate number, read flag, picture URL, send time and park code. The
 * eight-argument constructor fills every field; the five-argument one leaves picurl, sendtime and
 * parkcode null. writeToParcel and the Parcel constructor share one field order: id, message,
 * platnum, title, isread, picurl, sendtime, parkcode. That order differs from the constructor
 * parameter order, so both methods must be changed together.
 */
package com.pelnetro.linksyctc.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 推送消息实体
 * packge: com.pelnetro.linksyctc.entity
 */

public class PushMessageDetailExtra implements Parcelable{

    /**
     * Parameter order here is id, title, message, platnum, isread, picurl, sendtime, parkcode.
     * Arguments are stored unchecked.
     */
    public PushMessageDetailExtra(String id,String title, String message, String platnum, int isread,String picurl,String sendtime,String parkcode) {
        this.id=id;
        this.title = title;
        this.message = message;
        this.platnum = platnum;
        this.isread = isread;
        this.picurl=picurl;
        this.sendtime=sendtime;
        this.parkcode=parkcode;
    }



    public String getParkcode() {
        return parkcode;
    }

    public void setParkcode(String parkcode) {
        this.parkcode = parkcode;
    }

    public String getSendtime() {
        return sendtime;
    }

    public void setSendtime(String sendtime) {
        this.sendtime = sendtime;
    }

    public String getPlatnum() {
        return platnum;
    }

    public void setPlatnum(String platnum) {
        this.platnum = platnum;
    }

    public String getPicurl() {
        return picurl;
    }

    public void setPicurl(String picurl) {
        this.picurl = picurl;
    }

    /**
     * Only the eight-argument constructor or the setters assign these three. After the
     * five-argument constructor they stay null and are parcelled as null.
     */
    private String          picurl;
    private String          sendtime;
    private String          parkcode;
    // 标题
    private String              title;

    // 消息内容
    private String              message;
    // 车牌号码
    private String              platnum;
    // 是否已读或者删除
    private int                 isread;

    public int getIsread() {
        return isread;
    }

    public void setIsread(int isread) {
        this.isread = isread;
    }

    private String              id;

    /**
     * Leaves picurl, sendtime and parkcode at null, and the object is still parcelled with all
     * eight slots.
     */
    public PushMessageDetailExtra(String id,String title, String message, String platnum, int isread) {
        this.id=id;
        this.title = title;
        this.message = message;
        this.platnum = platnum;
        this.isread = isread;
    }

    /**
     * Must mirror writeToParcel: message is read before platnum and title.
     */
    protected PushMessageDetailExtra(Parcel in) {
        id = in.readString();
        message = in.readString();
        platnum = in.readString();
        title = in.readString();
        // isread is the only int and sits between title and picurl; it must be read with readInt
        // at this position.
        isread = in.readInt();
        picurl = in.readString();
        sendtime = in.readString();
        parkcode = in.readString();
    }

    public static final Creator<PushMessageDetailExtra> CREATOR = new Creator<PushMessageDetailExtra>() {
        @Override
        public PushMessageDetailExtra createFromParcel(Parcel in) {
            return new PushMessageDetailExtra(in);
        }

        @Override
        public PushMessageDetailExtra[] newArray(int size) {
            return new PushMessageDetailExtra[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(message);
        dest.writeString(platnum);
        dest.writeString(title);
        // Written as an int at this exact position, matching readInt in the Parcel constructor.
        dest.writeInt(isread);
        dest.writeString(picurl);
        dest.writeString(sendtime);
        dest.writeString(parkcode);
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
