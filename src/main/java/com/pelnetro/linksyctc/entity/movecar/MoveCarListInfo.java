/*
 * Wraps a list of rows, each describing one entry by id, plate number, address, creation time
 * string and int moveCarType.
 */
package com.pelnetro.linksyctc.entity.movecar;

import java.io.Serializable;
import java.util.ArrayList;

public class MoveCarListInfo {

    /**
     * Stays null until setRows is called; no empty list is created here, so readers should check
     * before iterating.
     */
    private ArrayList<RowsBean> rows;

    public ArrayList<RowsBean> getRows() {
        return rows;
    }

    public void setRows(ArrayList<RowsBean> rows) {
        this.rows = rows;
    }

    /**
     * Serializable, so a single row can be put into an Intent or Bundle whole; its fields are
     * Strings and an int, which serialize with no extra work.
     */
    public static class RowsBean implements Serializable {

        private String id;
        private String plateNum;
        private String address;
        /**
         * Kept as the text it was set with; no date parsing happens here.
         */
        private String createTime;
        private int moveCarType;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getPlateNum() {
            return plateNum;
        }

        public void setPlateNum(String plateNum) {
            this.plateNum = plateNum;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public int getMoveCarType() {
            return moveCarType;
        }

        public void setMoveCarType(int moveCarType) {
            this.moveCarType = moveCarType;
        }
    }
}
