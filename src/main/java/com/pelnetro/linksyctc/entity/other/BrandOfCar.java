/*
 * Mutable holder for a list of brand entries plus a status code and status message, all filled
 * through the constructor or setters. Each entry is an inner DatasBean with a brand name, an index
 * letter, an image string and a list of Seriesclub items. Both the getData/setData pair and the
 * getDatas/setDatas pair read and write the same data field. Lists are stored by reference, so
 * later changes to a caller's list show through here.
 */
package com.pelnetro.linksyctc.entity.other;

import java.util.ArrayList;
import java.util.List;

public class BrandOfCar {

    private List<DatasBean> data;
    private String statusCode;
    private String statusMsg;

    public BrandOfCar(List<DatasBean> data, String statusCode, String statusMsg) {
        this.data = data;
        this.statusCode = statusCode;
        this.statusMsg = statusMsg;
    }

    public List<DatasBean> getData() {
        return data;
    }

    public void setData(List<DatasBean> data) {
        this.data = data;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    public String getStatusMsg() {
        return statusMsg;
    }

    public void setStatusMsg(String statusMsg) {
        this.statusMsg = statusMsg;
    }

    /**
     * Duplicate accessor over the same field as getData, so a list set through setDatas is what
     * getData returns.
     */
    public List<DatasBean> getDatas() {
        return data;
    }

    public void setDatas(List<DatasBean> data) {
        this.data = data;
    }


    /**
     * Non-static inner class, so creating one needs an enclosing BrandOfCar (outer.new
     * DatasBean(...)), and each entry keeps a reference to that outer object.
     */
    public class DatasBean {

        private String brandName;
        private String letter;
        private String img;
        private ArrayList<Seriesclub> modelList;

        /**
         * Parameters come in the order name, img, letter, which differs from the field order; a
         * caller swapping img and letter gets no compile error, since both are Strings.
         */
        public DatasBean(String brandName, String img, String letter, ArrayList<Seriesclub> seriesclub) {
            this.brandName = brandName;
            this.img = img;
            this.letter = letter;
            this.modelList = seriesclub;
        }


        /**
         * These accessor names do not match the fields: the Seriesclub pair maps to modelList,
         * Brandname to brandName and Brandimg to img.
         */
        public ArrayList<Seriesclub> getSeriesclub() {
            return modelList;
        }

        public void setSeriesclub(ArrayList<Seriesclub> seriesclub) {
            this.modelList = seriesclub;
        }

        public String getBrandname() {
            return brandName;
        }

        public void setBrandname(String brandname) {
            this.brandName = brandname;
        }

        public String getBrandimg() {
            return img;
        }

        public void setBrandimg(String brandimg) {
            this.img = brandimg;
        }

        public String getLetter() {
            return letter;
        }

        public void setLetter(String letter) {
            this.letter = letter;
        }

    }
}
