/*
 * Pairs a state name with an int color, both fixed by the constructor since there are no setters.
 */
package com.pelnetro.linksyctc.entity.monthly;

public class MonthlyStateBean {

    private String stateName;
    private int color;

    public MonthlyStateBean(String stateName, int color) {
        this.stateName = stateName;
        this.color = color;
    }

    public String getStateName() {
        return stateName;
    }

    public int getColor() {
        return color;
    }
}
