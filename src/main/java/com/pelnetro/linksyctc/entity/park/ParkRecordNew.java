/*
 * Holds a parking record (plate, times, amount, payment state, duration, car park names and
 * coordinates, stall and status) and passes it between Android components as a Parcel. Each field
 * has a plain getter and setter. writeToParcel and the Parcel constructor move all sixteen fields
 * in declaration order, even though the getters list status and stallCode first.
 */
package com.pelnetro.linksyctc.entity.park;

import android.os.Parcel;
import android.os.Parcelable;

public class ParkRecordNew implements Parcelable {

    private String parkingRecordId;
    private String plateNum;
    private String inTime;
    private String outTime;
    /**
     * A String, as in ParkRecordInfo, while ParkRecordDetailInfo stores the same name as a double.
     */
    private String consume;
    private double realPay;
    private int payStatus;
    /**
     * The only long here, moved with writeLong and readLong; any other pair would misalign the
     * fields after it.
     */
    private long parkingTime;
    private int type;
    private String parkCode;
    private String parkName;
    private String parkNameReal;
    /**
     * Declared, written and read before lat, the reverse of ParkRecordDetailInfo, so each class's
     * reader must follow its own writer.
     */
    private String lng;
    private String lat;
    private String stallCode;
    private int status;


    /**
     * Getter placed first in the class, but status is the last value in the parcel.
     */
    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getStallCode() {
        return stallCode;
    }

    public void setStallCode(String stallCode) {
        this.stallCode = stallCode;
    }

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

    public String getConsume() {
        return consume;
    }

    public void setConsume(String consume) {
        this.consume = consume;
    }

    public double getRealPay() {
        return realPay;
    }

    public void setRealPay(double realPay) {
        this.realPay = realPay;
    }

    public int getPayStatus() {
        return payStatus;
    }

    public void setPayStatus(int payStatus) {
        this.payStatus = payStatus;
    }

    public long getParkingTime() {
        return parkingTime;
    }

    public void setParkingTime(long parkingTime) {
        this.parkingTime = parkingTime;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getParkCode() {
        return parkCode;
    }

    public void setParkCode(String parkCode) {
        this.parkCode = parkCode;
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

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    /**
     * Empty instance: numbers at zero and Strings null until the setters run.
     */
    public ParkRecordNew() {
    }

    @Override
    public int describeContents() {
        // Zero tells Android the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes Strings with writeString, which also accepts null, and numbers with the writer
        // for each type, in the order the constructor below expects.
        dest.writeString(this.parkingRecordId);
        dest.writeString(this.plateNum);
        dest.writeString(this.inTime);
        dest.writeString(this.outTime);
        dest.writeString(this.consume);
        dest.writeDouble(this.realPay);
        dest.writeInt(this.payStatus);
        dest.writeLong(this.parkingTime);
        dest.writeInt(this.type);
        dest.writeString(this.parkCode);
        dest.writeString(this.parkName);
        dest.writeString(this.parkNameReal);
        // lng comes before lat in this parcel layout.
        dest.writeString(this.lng);
        dest.writeString(this.lat);
        dest.writeString(this.stallCode);
        dest.writeInt(this.status);
    }

    /**
     * Mirrors writeToParcel exactly. A new field needs a read here at the same position as its
     * write, or all later values shift.
     */
    protected ParkRecordNew(Parcel in) {
        this.parkingRecordId = in.readString();
        this.plateNum = in.readString();
        this.inTime = in.readString();
        this.outTime = in.readString();
        this.consume = in.readString();
        this.realPay = in.readDouble();
        this.payStatus = in.readInt();
        // Must stay readLong, matching the writeLong for parkingTime.
        this.parkingTime = in.readLong();
        this.type = in.readInt();
        this.parkCode = in.readString();
        this.parkName = in.readString();
        this.parkNameReal = in.readString();
        this.lng = in.readString();
        this.lat = in.readString();
        this.stallCode = in.readString();
        // Last value read, matching the final writeInt.
        this.status = in.readInt();
    }

    /**
     * Found by Android under the exact name CREATOR when an instance is read back from a Parcel.
     */
    public static final Parcelable.Creator<ParkRecordNew> CREATOR = new Parcelable.Creator<ParkRecordNew>() {
        @Override
        public ParkRecordNew createFromParcel(Parcel source) {
            return new ParkRecordNew(source);
        }

        @Override
        public ParkRecordNew[] newArray(int size) {
            // Typed array for Parcel array reads; slots start null.
            return new ParkRecordNew[size];
        }
    };
}
