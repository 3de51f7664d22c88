/*
 * Describes the monthly pass options for one car park: one option held in the day-prefixed fields,
 * a peak minimum fee and a list of PeakInfoBean options, each with its own time, name, month
 * count, ID, fee and discount. Both the outer class and the nested bean are Parcelable, so the
 * whole object, list included, can be put into an Intent or Bundle. The outer writeToParcel writes
 * the bean list last through writeTypedList, and the outer Parcel constructor rebuilds it with
 * PeakInfoBean.CREATOR, so the parcel formats of the two classes must stay in step.
 */
package com.pelnetro.linksyctc.entity.monthly;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class MonthlyCanPayInfo implements Parcelable {

    private String dayMonthlyName;// 收费说明

    private String dayMonthlyId;//	唯一ID
    private int dayMonthlyNumber;//	月数
    private String dayServerTime;//优惠后时间
    private double dayFee;//	价格
    private double dayDiscount;//折扣

    /**
     * Unlike dayFee and peakFee, this minimum fee is a String, so comparing it with them needs a
     * parse.
     */
    private String peakMinFee;
    /**
     * May be null; writeTypedList and createTypedArrayList carry a null list through the parcel as
     * null, not as an empty list.
     */
    private List<PeakInfoBean> peakInfo;

    private String parkName; // 停车场名称
    private String parkCode; // 停车场编号


    public String getParkName() {
        return parkName;
    }

    public void setParkName(String parkName) {
        this.parkName = parkName;
    }

    public String getParkCode() {
        return parkCode;
    }

    public void setParkCode(String parkCode) {
        this.parkCode = parkCode;
    }

    public String getDayMonthlyName() {
        return dayMonthlyName;
    }

    public void setDayMonthlyName(String dayMonthlyName) {
        this.dayMonthlyName = dayMonthlyName;
    }

    public String getDayMonthlyId() {
        return dayMonthlyId;
    }

    public void setDayMonthlyId(String dayMonthlyId) {
        this.dayMonthlyId = dayMonthlyId;
    }

    public int getDayMonthlyNumber() {
        return dayMonthlyNumber;
    }

    public void setDayMonthlyNumber(int dayMonthlyNumber) {
        this.dayMonthlyNumber = dayMonthlyNumber;
    }

    public String getDayServerTime() {
        return dayServerTime;
    }

    public void setDayServerTime(String dayServerTime) {
        this.dayServerTime = dayServerTime;
    }

    public double getDayFee() {
        return dayFee;
    }

    public void setDayFee(double dayFee) {
        this.dayFee = dayFee;
    }

    public double getDayDiscount() {
        return dayDiscount;
    }

    public void setDayDiscount(double dayDiscount) {
        this.dayDiscount = dayDiscount;
    }

    public String getPeakMinFee() {
        return peakMinFee;
    }

    public void setPeakMinFee(String peakMinFee) {
        this.peakMinFee = peakMinFee;
    }

    public List<PeakInfoBean> getPeakInfo() {
        return peakInfo;
    }

    public void setPeakInfo(List<PeakInfoBean> peakInfo) {
        this.peakInfo = peakInfo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields are written in this order, with parkName and parkCode first even though they are
        // declared last. The Parcel constructor reads them in exactly the same sequence, so any
        // added field must go into both methods at the same position.
        dest.writeString(this.parkName);
        dest.writeString(this.parkCode);
        dest.writeString(this.dayMonthlyName);
        dest.writeString(this.dayMonthlyId);
        dest.writeInt(this.dayMonthlyNumber);
        dest.writeString(this.dayServerTime);
        dest.writeDouble(this.dayFee);
        dest.writeDouble(this.dayDiscount);
        dest.writeString(this.peakMinFee);
        // writeTypedList writes the element count, or -1 for a null list, and then each bean
        // through its own writeToParcel.
        dest.writeTypedList(this.peakInfo);

    }

    public MonthlyCanPayInfo() {
    }

    protected MonthlyCanPayInfo(Parcel in) {
        this.parkName = in.readString();
        this.parkCode = in.readString();
        this.dayMonthlyName = in.readString();
        this.dayMonthlyId = in.readString();
        this.dayMonthlyNumber = in.readInt();
        this.dayServerTime = in.readString();
        this.dayFee = in.readDouble();
        this.dayDiscount = in.readDouble();
        this.peakMinFee = in.readString();
        // Builds a new ArrayList from the parcelled beans using PeakInfoBean.CREATOR. This must
        // stay the last read, because the list was the last write.
        this.peakInfo = in.createTypedArrayList(PeakInfoBean.CREATOR);
    }

    public static final Parcelable.Creator<MonthlyCanPayInfo> CREATOR = new Parcelable.Creator<MonthlyCanPayInfo>() {
        @Override
        public MonthlyCanPayInfo createFromParcel(Parcel source) {
            return new MonthlyCanPayInfo(source);
        }

        @Override
        public MonthlyCanPayInfo[] newArray(int size) {
            return new MonthlyCanPayInfo[size];
        }
    };

    /**
     * One peak option inside MonthlyCanPayInfo, parcelled as an element of the outer object's
     * list.
     */
    public static class PeakInfoBean implements Parcelable {
        private String peakServerTime;
        private String peakMonthlyName;// 收费说明
        private int peakMonthlyNumber;// 月数
        private String peakMonthlyId;// 唯一ID
        private double peakFee;// 价格
        /**
         * Has the same name as the outer class's dayDiscount but is a separate value stored per
         * peak option.
         */
        private double dayDiscount;//折扣

        /**
         * Besides the Parcel constructor, only setFirst assigns this flag; it is carried through
         * the parcel with the other fields.
         */
        private boolean isFirst;

        public double getDayDiscount() {
            return dayDiscount;
        }

        public void setDayDiscount(double dayDiscount) {
            this.dayDiscount = dayDiscount;
        }

        public boolean isFirst() {
            return isFirst;
        }

        public void setFirst(boolean first) {
            isFirst = first;
        }

        public String getPeakServerTime() {
            return peakServerTime;
        }

        public void setPeakServerTime(String peakServerTime) {
            this.peakServerTime = peakServerTime;
        }

        public String getPeakMonthlyName() {
            return peakMonthlyName;
        }

        public void setPeakMonthlyName(String peakMonthlyName) {
            this.peakMonthlyName = peakMonthlyName;
        }

        public int getPeakMonthlyNumber() {
            return peakMonthlyNumber;
        }

        public void setPeakMonthlyNumber(int peakMonthlyNumber) {
            this.peakMonthlyNumber = peakMonthlyNumber;
        }

        public String getPeakMonthlyId() {
            return peakMonthlyId;
        }

        public void setPeakMonthlyId(String peakMonthlyId) {
            this.peakMonthlyId = peakMonthlyId;
        }

        public double getPeakFee() {
            return peakFee;
        }

        public void setPeakFee(double peakFee) {
            this.peakFee = peakFee;
        }

        public PeakInfoBean() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.peakServerTime);
            dest.writeString(this.peakMonthlyName);
            dest.writeInt(this.peakMonthlyNumber);
            dest.writeString(this.peakMonthlyId);
            dest.writeDouble(this.peakFee);
            // isFirst is written as a byte before dayDiscount, which is not the declaration order.
            // The Parcel constructor must read in this same order, or the byte and the double
            // would be misread.
            dest.writeByte(this.isFirst ? (byte) 1 : (byte) 0);
            dest.writeDouble(this.dayDiscount);
        }

        protected PeakInfoBean(Parcel in) {
            this.peakServerTime = in.readString();
            this.peakMonthlyName = in.readString();
            this.peakMonthlyNumber = in.readInt();
            this.peakMonthlyId = in.readString();
            this.peakFee = in.readDouble();
            this.isFirst = in.readByte() != 0;
            this.dayDiscount = in.readDouble();
        }

        /**
         * Used by the outer class's createTypedArrayList to build each bean from the parcel.
         */
        public static final Parcelable.Creator<PeakInfoBean> CREATOR = new Parcelable.Creator<PeakInfoBean>() {
            @Override
            public PeakInfoBean createFromParcel(Parcel source) {
                return new PeakInfoBean(source);
            }

            @Override
            public PeakInfoBean[] newArray(int size) {
                return new PeakInfoBean[size];
            }
        };
    }
}
