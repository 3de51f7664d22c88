/*
 * Loads pages of warning messages for SystemMessageActivity through WarnInfoRequest and hands each
 * page to the activity through WarnContract.View. Paging values are written into the caller's
 * entity before each request, so an entity reused across calls keeps the last page number and
 * size. Requests run on io_main with no loading view.
 */
package com.pelnetro.linksyctc.mvp.presenter.message;

import com.pelnetro.linksyctc.entity.park.PlateNumEntity;
import com.pelnetro.linksyctc.entity.park.WarnInfo;
import com.pelnetro.linksyctc.module.http.BaseNewObserver;
import com.pelnetro.linksyctc.module.http.RxSchedulers;
import com.pelnetro.linksyctc.mvp.contract.warn.WarnContract;
import com.pelnetro.linksyctc.mvp.warn.WarnInfoRequest;
import com.pelnetro.linksyctc.mvp.ui.activity.message.SystemMessageActivity;

public class MessagePresenter {

    private WarnInfoRequest warnModel = new WarnInfoRequest();
    private WarnContract.View view;

    public MessagePresenter(SystemMessageActivity view) {
        this.view = view;
    }

    /**
     * pageNum and a page size of 10 are written into the caller's entity before the request.
     * isRefresh is passed back unchanged with the result.
     */
    public void loadWarnings(PlateNumEntity entity, final boolean isRefresh, int pageNum) {
        // For example, loadWarnings(e, true, 1) sets page 1 and size 10 on e, then sends e as it
        // now stands.
        entity.setPageNum(pageNum);
        entity.setPageSize(10);
        warnModel.getWarnInfo(entity).compose(RxSchedulers.io_main()).subscribe(new BaseNewObserver<WarnInfo>() {
            @Override
            public void onHandleSuccess(WarnInfo warnInfo) {
                view.showWarn(warnInfo, isRefresh);
            }

            @Override
            public void onHandleError(int code, String errorMsg) {
                // Base error handling runs first; onWarnLoadFailed gets neither the code nor the
                // message.
                super.onHandleError(code, errorMsg);
                view.onWarnLoadFailed();
            }
        });
    }

}
