/*
 * Carries the paging values pageNum and pageSize plus an int status filter. All three default to 0
 * and no range is enforced, so callers must set sensible page values themselves.
 */
package com.pelnetro.linksyctc.entity.movecar;

public class MoveCarListEntity {

    private int pageNum;
    private int pageSize;
    private int status;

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

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
