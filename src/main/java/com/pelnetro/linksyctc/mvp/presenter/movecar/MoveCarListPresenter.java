/*
 * Loads one page of move-car records for a user and reports it to the list activity. The refresh
 * flag is passed through so the view can tell a fresh load from an added page. The request entity
 * is built anew on each call and sent through MoveCarListRequest on io_main(). A failure reaches
 * the view as onLoadFail after the base error handling.
 */
package com.pelnetro.linksyctc.mvp.presenter.movecar;

import com.pelnetro.linksyctc.entity.movecar.MoveCarListEntity;
import com.pelnetro.linksyctc.entity.movecar.MoveCarListInfo;
import com.pelnetro.linksyctc.module.http.BaseNewObserver;
import com.pelnetro.linksyctc.module.http.RxSchedulers;
import com.pelnetro.linksyctc.mvp.contract.movecar.MoveCarListContract;
import com.pelnetro.linksyctc.mvp.movecar.MoveCarListRequest;
import com.pelnetro.linksyctc.mvp.ui.activity.movecar.MoveCarListActivity;

public class MoveCarListPresenter {

    private MoveCarListRequest model=new MoveCarListRequest();
    private MoveCarListContract.View view;

    public MoveCarListPresenter(MoveCarListActivity view) {
        this.view=view;
    }

    // 查询挪车记录列表
    public void loadMoveCarList(final boolean refresh, int pageNum, int status, String userId){
        // Page size is fixed at 10, so the caller advances pageNum itself. refresh is only echoed
        // back to the view and does not reset pageNum here.
        MoveCarListEntity moveCarListEntity = new MoveCarListEntity();
        moveCarListEntity.setPageNum(pageNum);
        moveCarListEntity.setPageSize(10);
        moveCarListEntity.setStatus(status);
        model.getMoveCarList(moveCarListEntity, userId)
                .compose(RxSchedulers.io_main())
                .subscribe(new BaseNewObserver<MoveCarListInfo>() {
                    @Override
                    public void onHandleSuccess(MoveCarListInfo moveCarListInfo) {
                        view.showMoveCarResult(refresh, moveCarListInfo);
                    }

                    @Override
                    public void onHandleError(int code, String message) {
                        super.onHandleError(code, message);
                        view.onLoadFail();
                    }
                });
    }
}
