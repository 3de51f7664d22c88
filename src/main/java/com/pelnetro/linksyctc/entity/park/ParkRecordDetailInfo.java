/*
 * Holds one parking record's details (times, fees, coupon amounts, location strings and a list of
 * payment entries) and passes it between Android components as a Parcel. The getters and setters
 * read and replace each field with no checks, so a field may be null or zero. writeToParcel writes
 * the fields in one fixed order, ending with the payment list, and the Parcel constructor reads
 * them back in that same order with matching types. The static CREATOR is how Android reaches that
 * constructor. The nested payment type follows the same pattern, so the outer list can be written
 * as typed entries.
 */
package com.pelnetro.linksyctc.entity.park;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ParkRecordDetailInfo implements Parcelable {

    private String parkingRecordId;
    private String plateNum;
    private String inTime;
    private String outTime;
    /**
     * A double here, while ParkRecordInfo and ParkRecordNew keep a field of the same name as a
     * String, so a value copied between them needs converting.
     */
    private double consume;
    /**
     * The only long in this class and the only field written with writeLong, so its read must also
     * be readLong to keep later values aligned.
     */
    private long parkingTime;
    private double realPay;
    private int parkType;
    private int status;
    private int arrearsType;
    private String waitingOutTime;
    private String parkCode;
    private String stallCode;
    private String parkName;
    private String parkNameReal;
    private String lat;
    private String lng;
    private int display;
    private double orderMoney;
    private double realMoney;
    private double couponMoney;
    private String couponDetailId;
    private double couponRandomMoney;
    private String couponRandomName;
    private String couponRandomId;
    private double payForMoney;
    private double couponTicketMoney;
    /**
     * Null until set. A null list comes back as null after a parcel round trip, not as an empty
     * list: writeTypedList records a -1 length and createTypedArrayList turns that back into null.
     */
    private List<PayInfoBean> payInfo;

    public String getParkingRecordId() {
        return parkingRecordId;
    }

    public void setParkingRecordId(String parkingRecordId) {
        this.parkingRecordId = parkingRecordId;
    }

    public String getPlateNum() {
        return plateNum;
    }

    public void setPlateNum(String plateNum) {
        this.plateNum = plateNum;
    }

    public String getInTime() {
        return inTime;
    }

    public void setInTime(String inTime) {
        this.inTime = inTime;
    }

    public String getOutTime() {
        return outTime;
    }

    public void setOutTime(String outTime) {
        this.outTime = outTime;
    }

    public double getConsume() {
        return consume;
    }

    public void setConsume(double consume) {
        this.consume = consume;
    }

    public long getParkingTime() {
        return parkingTime;
    }

    public void setParkingTime(long parkingTime) {
        this.parkingTime = parkingTime;
    }

    public double getRealPay() {
        return realPay;
    }

    public void setRealPay(double realPay) {
        this.realPay = realPay;
    }

    public int getParkType() {
        return parkType;
    }

    public void setParkType(int parkType) {
        this.parkType = parkType;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getArrearsType() {
        return arrearsType;
    }

    public void setArrearsType(int arrearsType) {
        this.arrearsType = arrearsType;
    }

    public String getWaitingOutTime() {
        return waitingOutTime;
    }

    public void setWaitingOutTime(String waitingOutTime) {
        this.waitingOutTime = waitingOutTime;
    }

    public String getParkCode() {
        return parkCode;
    }

    public void setParkCode(String parkCode) {
        this.parkCode = parkCode;
    }

    public String getStallCode() {
        return stallCode;
    }

    public void setStallCode(String stallCode) {
        this.stallCode = stallCode;
    }

    public String getParkName() {
        return parkName;
    }

    public void setParkName(String parkName) {
        this.parkName = parkName;
    }

    public String getParkNameReal() {
        return parkNameReal;
    }

    public void setParkNameReal(String parkNameReal) {
        this.parkNameReal = parkNameReal;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public int getDisplay() {
        return display;
    }

    public void setDisplay(int display) {
        this.display = display;
    }

    public double getOrderMoney() {
        return orderMoney;
    }

    public void setOrderMoney(double orderMoney) {
        this.orderMoney = orderMoney;
    }

    public double getRealMoney() {
        return realMoney;
    }

    public void setRealMoney(double realMoney) {
        this.realMoney = realMoney;
    }

    public double getCouponMoney() {
        return couponMoney;
    }

    public void setCouponMoney(double couponMoney) {
        this.couponMoney = couponMoney;
    }

    public String getCouponDetailId() {
        return couponDetailId;
    }

    public void setCouponDetailId(String couponDetailId) {
        this.couponDetailId = couponDetailId;
    }

    public double getCouponRandomMoney() {
        return couponRandomMoney;
    }

    public void setCouponRandomMoney(double couponRandomMoney) {
        this.couponRandomMoney = couponRandomMoney;
    }

    public String getCouponRandomName() {
        return couponRandomName;
    }

    public void setCouponRandomName(String couponRandomName) {
        this.couponRandomName = couponRandomName;
    }

    public String getCouponRandomId() {
        return couponRandomId;
    }

    public void setCouponRandomId(String couponRandomId) {
        this.couponRandomId = couponRandomId;
    }

    public double getPayForMoney() {
        return payForMoney;
    }

    public void setPayForMoney(double payForMoney) {
        this.payForMoney = payForMoney;
    }

    public double getCouponTicketMoney() {
        return couponTicketMoney;
    }

    public void setCouponTicketMoney(double couponTicketMoney) {
        this.couponTicketMoney = couponTicketMoney;
    }

    /**
     * Returns the stored list itself, so changes the caller makes to it show up in this object and
     * in the next writeToParcel.
     */
    public List<PayInfoBean> getPayInfo() {
        return payInfo;
    }

    public void setPayInfo(List<PayInfoBean> payInfo) {
        this.payInfo = payInfo;
    }

    /**
     * One payment entry. It implements Parcelable so the outer class can write the list with
     * writeTypedList and rebuild it through this class's CREATOR.
     */
    public static class PayInfoBean implements Parcelable {

        private int payChannel;
        private String payChannelDesc;
        /**
         * Separate from the outer class's realMoney; nothing here links the two, so setting one
         * leaves the other unchanged.
         */
        private double realMoney;
        private double couponTicketMoney;
        private double couponRandomMoney;
        private double payForMoney;
        private String payTime;

        public int getPayChannel() {
            return payChannel;
        }

        public void setPayChannel(int payChannel) {
            this.payChannel = payChannel;
        }

        public String getPayChannelDesc() {
            return payChannelDesc;
        }

        public void setPayChannelDesc(String payChannelDesc) {
            this.payChannelDesc = payChannelDesc;
        }

        public double getRealMoney() {
            return realMoney;
        }

        public void setRealMoney(double realMoney) {
            this.realMoney = realMoney;
        }

        public double getCouponTicketMoney() {
            return couponTicketMoney;
        }

        public void setCouponTicketMoney(double couponTicketMoney) {
            this.couponTicketMoney = couponTicketMoney;
        }

        public double getCouponRandomMoney() {
            return couponRandomMoney;
        }

        public void setCouponRandomMoney(double couponRandomMoney) {
            this.couponRandomMoney = couponRandomMoney;
        }

        public double getPayForMoney() {
            return payForMoney;
        }

        public void setPayForMoney(double payForMoney) {
            this.payForMoney = payForMoney;
        }

        public String getPayTime() {
            return payTime;
        }

        public void setPayTime(String payTime) {
            this.payTime = payTime;
        }

        /**
         * No-argument constructor, next to the Parcel one, so entries can be created directly and
         * filled in with setters.
         */
        public PayInfoBean() {
        }

        @Override
        public int describeContents() {
            // Zero tells Android the parcel holds no file descriptors; every field here is a
            // primitive or a String.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // This order is the wire format (one int, one String, four doubles, one String), and
            // the Parcel constructor below must read exactly this sequence.
            dest.writeInt(this.payChannel);
            dest.writeString(this.payChannelDesc);
            dest.writeDouble(this.realMoney);
            dest.writeDouble(this.couponTicketMoney);
            dest.writeDouble(this.couponRandomMoney);
            dest.writeDouble(this.payForMoney);
            dest.writeString(this.payTime);
        }

        /**
         * A Parcel carries no field names, so this must read in the same order writeToParcel
         * wrote. Reordering either side shifts every later value, for example reading the bytes of
         * the first double as a String.
         */
        protected PayInfoBean(Parcel in) {
            this.payChannel = in.readInt();
            this.payChannelDesc = in.readString();
            this.realMoney = in.readDouble();
            this.couponTicketMoney = in.readDouble();
            this.couponRandomMoney = in.readDouble();
            this.payForMoney = in.readDouble();
            this.payTime = in.readString();
        }

        /**
         * Android finds this field by the exact name CREATOR when unparceling, and the outer
         * constructor passes it to createTypedArrayList to build each entry.
         */
        public static final Parcelable.Creator<PayInfoBean> CREATOR = new Parcelable.Creator<PayInfoBean>() {
            @Override
            public PayInfoBean createFromParcel(Parcel source) {
                return new PayInfoBean(source);
            }

            @Override
            public PayInfoBean[] newArray(int size) {
                // Supplies typed arrays for Parcel array reads; each slot starts out null.
                return new PayInfoBean[size];
            }
        };
    }


    /**
     * Empty instance: numbers start at zero and references at null until the setters run.
     */
    public ParkRecordDetailInfo() {
    }

    @Override
    public int describeContents() {
        // Zero means no file descriptors in the parcel; the nested payment entries also report
        // zero.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes all 28 fields in declaration order. Strings go through writeString, which also
        // accepts null, and each number uses the writer for its Java type.
        dest.writeString(this.parkingRecordId);
        dest.writeString(this.plateNum);
        dest.writeString(this.inTime);
        dest.writeString(this.outTime);
        dest.writeDouble(this.consume);
        dest.writeLong(this.parkingTime);
        dest.writeDouble(this.realPay);
        dest.writeInt(this.parkType);
        dest.writeInt(this.status);
        dest.writeInt(this.arrearsType);
        dest.writeString(this.waitingOutTime);
        dest.writeString(this.parkCode);
        dest.writeString(this.stallCode);
        dest.writeString(this.parkName);
        dest.writeString(this.parkNameReal);
        dest.writeString(this.lat);
        dest.writeString(this.lng);
        dest.writeInt(this.display);
        dest.writeDouble(this.orderMoney);
        dest.writeDouble(this.realMoney);
        dest.writeDouble(this.couponMoney);
        dest.writeString(this.couponDetailId);
        dest.writeDouble(this.couponRandomMoney);
        dest.writeString(this.couponRandomName);
        dest.writeString(this.couponRandomId);
        dest.writeDouble(this.payForMoney);
        dest.writeDouble(this.couponTicketMoney);
        // Writes a length (-1 for null), then each element through PayInfoBean.writeToParcel. The
        // reader below must read it at this same last position.
        dest.writeTypedList(this.payInfo);
    }

    /**
     * Mirrors writeToParcel step for step. To add a field, put its write and its read at the same
     * position in both methods, or every later field is read from the wrong bytes.
     */
    protected ParkRecordDetailInfo(Parcel in) {
        this.parkingRecordId = in.readString();
        this.plateNum = in.readString();
        this.inTime = in.readString();
        this.outTime = in.readString();
        this.consume = in.readDouble();
        this.parkingTime = in.readLong();
        this.realPay = in.readDouble();
        this.parkType = in.readInt();
        this.status = in.readInt();
        this.arrearsType = in.readInt();
        this.waitingOutTime = in.readString();
        this.parkCode = in.readString();
        this.stallCode = in.readString();
        this.parkName = in.readString();
        this.parkNameReal = in.readString();
        this.lat = in.readString();
        this.lng = in.readString();
        this.display = in.readInt();
        this.orderMoney = in.readDouble();
        this.realMoney = in.readDouble();
        this.couponMoney = in.readDouble();
        this.couponDetailId = in.readString();
        this.couponRandomMoney = in.readDouble();
        this.couponRandomName = in.readString();
        this.couponRandomId = in.readString();
        this.payForMoney = in.readDouble();
        this.couponTicketMoney = in.readDouble();
        // Builds each element through PayInfoBean.CREATOR and gives null when a null list was
        // written.
        this.payInfo = in.createTypedArrayList(PayInfoBean.CREATOR);
    }

    /**
     * Android looks this up by the exact name CREATOR when reading an instance from a Parcel or
     * Bundle; it only delegates to the protected constructor.
     */
    public static final Parcelable.Creator<ParkRecordDetailInfo> CREATOR = new Parcelable.Creator<ParkRecordDetailInfo>() {
        @Override
        public ParkRecordDetailInfo createFromParcel(Parcel source) {
            return new ParkRecordDetailInfo(source);
        }

        @Override
        public ParkRecordDetailInfo[] newArray(int size) {
            // Array factory Android uses for Parcel array reads; slots start null.
            return new ParkRecordDetailInfo[size];
        }
    };
}
