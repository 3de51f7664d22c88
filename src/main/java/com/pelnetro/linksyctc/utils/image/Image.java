/*
 * Holds the path, size, name and MIME type of one image and carries them between Android
 * components as a Parcelable, rebuilt through CREATOR.
 */
package com.pelnetro.linksyctc.utils.image;

import android.os.Parcel;
import android.os.Parcelable;

public class Image implements Parcelable {
    private String path;
    private long size;
    private String name;
    private String mimeType;

    public Image(String path, long size, String name, String mimeType) {
        this.path = path;
        this.size = size;
        this.name = name;
        this.mimeType = mimeType;
    }

    public String getPath() {
        return path;
    }

    public long getSize() {
        return size;
    }

    /**
     * 判断图片是否为 GIF 格式
     *
     * @return 是否为 GIF
     */
    public boolean isGif() {
        // This is an exact, case-sensitive match, so a null or different type gives false.
        return "image/gif".equals(mimeType);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here must match the read order in the Parcel constructor, or values end
        // up in the wrong fields.
        dest.writeString(this.path);
        dest.writeLong(this.size);
        dest.writeString(this.name);
        dest.writeString(this.mimeType);
    }

    protected Image(Parcel in) {
        this.path = in.readString();
        this.size = in.readLong();
        this.name = in.readString();
        this.mimeType = in.readString();
    }

    public static final Creator<Image> CREATOR = new Creator<Image>() {
        @Override
        public Image createFromParcel(Parcel source) {
            return new Image(source);
        }

        @Override
        public Image[] newArray(int size) {
            return new Image[size];
        }
    };
}
