/*
 * Adds a plate number and the paging values pageNum and pageSize to the inherited userId.
 */
package com.pelnetro.linksyctc.entity.park;

public class PlateNumEntity extends UserIdEntity {

    private String plateNum;
    private int pageNum;
    private int pageSize;

    /**
     * Leaves every field unset: plateNum is null, and pageNum and pageSize are 0.
     */
    public PlateNumEntity() {
    }

    /**
     * Sets only the plate; userId and the paging values stay unset until their setters run.
     */
    public PlateNumEntity(String plateNum) {
        this.plateNum = plateNum;
    }

    public String getPlateNum() {
        return plateNum;
    }

    public void setPlateNum(String plateNum) {
        this.plateNum = plateNum;
    }

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
