/*
 * Holds a total count and a list of alarm rows, each with a creation time string and an alarm
 * text.
 */
package com.pelnetro.linksyctc.entity.park;

import java.util.ArrayList;

public class WarnInfo {

    /**
     * Kept as it was set; it is stored apart from rows and not computed from rows.size().
     */
    private int total;
    /**
     * Null until set, so readers should not assume an empty list.
     */
    private ArrayList<RowsBean> rows;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public ArrayList<RowsBean> getRows() {
        return rows;
    }

    public void setRows(ArrayList<RowsBean> rows) {
        this.rows = rows;
    }

    public static class RowsBean {

        private String createTime;
        private String alarmContent;

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getAlarmContent() {
            return alarmContent;
        }

        public void setAlarmContent(String alarmContent) {
            this.alarmContent = alarmContent;
        }
    }
}
