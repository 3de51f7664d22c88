/*
 * Single callback delivering a PayResultBean; it has no failure path.
 */
package com.pelnetro.linksyctc.module.loading;

import com.pelnetro.linksyctc.entity.PayResultBean;

public interface PayResultCallback {

    void onPayResult(PayResultBean payResultBean);

}
