/*
 * Holds a list of nearby parks. Each row gives code, name, address, distance, coordinates, total
 * and remaining stalls, first-fee text, instructions and an int type. Only the row class is
 * Parcelable, so single rows or lists of rows can be passed between screens while the outer
 * wrapper cannot. A row's Parcel constructor and writeToParcel must keep the same field order,
 * because a Parcel stores values without names.
 */
package com.pelnetro.linksyctc.entity.park;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class NearParkInfo {

    /**
     * Null until set; no empty list is created here.
     */
    private ArrayList<RowsBean> rows;

    public ArrayList<RowsBean> getRows() {
        return rows;
    }

    public void setRows(ArrayList<RowsBean> rows) {
        this.rows = rows;
    }

    public static class RowsBean implements Parcelable {

        private String parkCode;
        private String parkName;
        private String address;
        private double distance;
        private double lat;
        private double lng;
        private int totalStall;
        private int restStall;
        private String firstFee;
        private String instruction;
        private int type;

        /**
         * No-arg constructor for building rows directly, whether by setters or by reflection-based
         * parsing.
         */
        public RowsBean() {
        }

        /**
         * Reads in exactly the write order below: three strings, three doubles, two ints, two
         * strings, then an int. Reading out of order shifts later values; for example, reading lat
         * before distance would swap the two.
         */
        protected RowsBean(Parcel in) {
            parkCode = in.readString();
            parkName = in.readString();
            address = in.readString();
            distance = in.readDouble();
            lat = in.readDouble();
            lng = in.readDouble();
            totalStall = in.readInt();
            restStall = in.readInt();
            firstFee = in.readString();
            instruction = in.readString();
            type = in.readInt();
        }

        /**
         * Writes the eleven fields in the same order the Parcel constructor reads them. A new
         * field must go in at the same position in both methods, or every later read picks up the
         * wrong value.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(parkCode);
            dest.writeString(parkName);
            dest.writeString(address);
            dest.writeDouble(distance);
            dest.writeDouble(lat);
            dest.writeDouble(lng);
            dest.writeInt(totalStall);
            dest.writeInt(restStall);
            dest.writeString(firstFee);
            dest.writeString(instruction);
            dest.writeInt(type);
        }

        /**
         * 0 because the row writes no file descriptors.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Required by the Parcelable contract: createFromParcel rebuilds a row through the
         * protected constructor, and newArray gives the typed array used when a list of rows is
         * read back.
         */
        public static final Creator<RowsBean> CREATOR = new Creator<RowsBean>() {
            @Override
            public RowsBean createFromParcel(Parcel in) {
                return new RowsBean(in);
            }

            @Override
            public RowsBean[] newArray(int size) {
                return new RowsBean[size];
            }
        };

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

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public double getDistance() {
            return distance;
        }

        public void setDistance(double distance) {
            this.distance = distance;
        }

        public double getLat() {
            return lat;
        }

        public void setLat(double lat) {
            this.lat = lat;
        }

        public double getLng() {
            return lng;
        }

        public void setLng(double lng) {
            this.lng = lng;
        }

        public int getTotalStall() {
            return totalStall;
        }

        public void setTotalStall(int totalStall) {
            this.totalStall = totalStall;
        }

        public int getRestStall() {
            return restStall;
        }

        public void setRestStall(int restStall) {
            this.restStall = restStall;
        }

        public String getFirstFee() {
            return firstFee;
        }

        public void setFirstFee(String firstFee) {
            this.firstFee = firstFee;
        }

        public String getInstruction() {
            return instruction;
        }

        public void setInstruction(String instruction) {
            this.instruction = instruction;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
