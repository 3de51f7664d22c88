/*
 * Holds one advertisement's name, image link and jump link, and makes it a Parcelable so Android
 * can put it into an Intent or Bundle and rebuild it elsewhere. writeToParcel flattens the three
 * strings, and the CREATOR rebuilds the object through the Parcel constructor, which reads them
 * back.
 */
package com.pelnetro.linksyctc.entity.advertising;

import android.os.Parcel;
import android.os.Parcelable;

public class AdvertisingInfo implements Parcelable {
    private String activityName;//广告名称
    private String activityImgUrl;//广告图片
    private String activityJumpUrl;//广告跳转连接

    public String getActivityName() {
        return activityName;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public String getActivityImgUrl() {
        return activityImgUrl;
    }

    public void setActivityImgUrl(String activityImgUrl) {
        this.activityImgUrl = activityImgUrl;
    }

    public String getActivityJumpUrl() {
        return activityJumpUrl;
    }

    public void setActivityJumpUrl(String activityJumpUrl) {
        this.activityJumpUrl = activityJumpUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A Parcel stores values without names, so this write order must match the read order in
        // the Parcel constructor exactly; swapping two lines would put the image link into the
        // name field.
        dest.writeString(this.activityName);
        dest.writeString(this.activityImgUrl);
        dest.writeString(this.activityJumpUrl);
    }

    public AdvertisingInfo() {
    }

    protected AdvertisingInfo(Parcel in) {
        this.activityName = in.readString();
        this.activityImgUrl = in.readString();
        this.activityJumpUrl = in.readString();
    }

    /**
     * The framework looks up this static field by the name CREATOR, so renaming it stops the
     * object from being rebuilt from a Parcel.
     */
    public static final Parcelable.Creator<AdvertisingInfo> CREATOR = new Parcelable.Creator<AdvertisingInfo>() {
        @Override
        public AdvertisingInfo createFromParcel(Parcel source) {
            return new AdvertisingInfo(source);
        }

        @Override
        public AdvertisingInfo[] newArray(int size) {
            return new AdvertisingInfo[size];
        }
    };
}
