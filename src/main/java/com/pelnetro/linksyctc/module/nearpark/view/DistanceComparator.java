/*
 * Orders NearParkInfo.RowsBean items by ascending distance, so 120 comes before 300.
 */
package com.pelnetro.linksyctc.module.nearpark.view;

import com.pelnetro.linksyctc.entity.park.NearParkInfo;

import java.util.Comparator;

public class DistanceComparator implements Comparator {
        @Override
        public int compare(Object lhs, Object rhs) {// 按距离升序排序
            // The raw Comparator casts both arguments, so any list it sorts must hold only
            // RowsBean objects or a ClassCastException is thrown.
            NearParkInfo.RowsBean place1 = (NearParkInfo.RowsBean) lhs;
            NearParkInfo.RowsBean place2 = (NearParkInfo.RowsBean) rhs;
            if (place1.getDistance() < place2.getDistance())
                return -1;
            else if (place1.getDistance() == place2.getDistance())
                return 0;
            else
                return 1;
        }
}
