/*
 * Connects the home move-car screen to MoveCarRequest: each public method starts one request,
 * passes it through an RxSchedulers transformer and hands the result to the view's show methods.
 * The constructor sets both fields to the one activity it is given. That object receives results
 * as the contract view and is passed to applySchedulers as the MonthlyPayView. The three calls do
 * not depend on one another. uploadImage carries the caller's index through to its callback, so
 * each reply is matched to the upload that produced it.
 */
package com.pelnetro.linksyctc.mvp.presenter.movecar;

import com.pelnetro.linksyctc.entity.authen.ImageUpEntity;
import com.pelnetro.linksyctc.entity.authen.ImageUpInfo;
import com.pelnetro.linksyctc.entity.movecar.HomeMoveCarEntity;
import com.pelnetro.linksyctc.entity.movecar.HomeMoveCarInfo;
import com.pelnetro.linksyctc.entity.movecar.MoveCarListEntity;
import com.pelnetro.linksyctc.entity.movecar.MoveCarListInfo;
import com.pelnetro.linksyctc.module.http.BaseNewObserver;
import com.pelnetro.linksyctc.module.http.BaseNoErrorObserver;
import com.pelnetro.linksyctc.module.http.RxSchedulers;
import com.pelnetro.linksyctc.module.loading.MonthlyPayView;
import com.pelnetro.linksyctc.mvp.contract.movecar.MoveCarContract;
import com.pelnetro.linksyctc.mvp.movecar.MoveCarRequest;
import com.pelnetro.linksyctc.mvp.ui.activity.movecar.HomeMoveCarActivity;
import com.pelnetro.linksyctc.utils.ToastUtils;

public class HomeMoveCarPresenter {

    /**
     * Created once per presenter and used by all three requests.
     */
    private MoveCarRequest model=new MoveCarRequest();
    private MoveCarContract.View view;
    private MonthlyPayView context;

    /**
     * The same activity is stored twice, so it must implement both MoveCarContract.View and
     * MonthlyPayView.
     */
    public HomeMoveCarPresenter(HomeMoveCarActivity view) {
        this.view=view;
        this.context=view;
    }

    // 首页挪车
    public void loadHomeMoveCar(HomeMoveCarEntity moveCarEntity, String userId){
        model.getHomeMoveCar(moveCarEntity, userId)
                .compose(RxSchedulers.applySchedulers(context))
                .subscribe(new BaseNoErrorObserver<HomeMoveCarInfo>() {
                    @Override
                    public void onHandleSuccess(HomeMoveCarInfo info) {
                        view.showHomeMoveCar(info);
                    }

                    @Override
                    public void onHandleError(int code, String message) {
                        super.onHandleError(code, message);
                        // Code 501 leads to view.showLoading instead of a toast, and every other
                        // code shows the server message. Both branches run after the base error
                        // handling.
                        if(code==501){
                            view.showLoading();
                        }else {
                            ToastUtils.show(message);
                        }
                    }
                });
    }

    // 挪车上传图片
    public void uploadImage(ImageUpEntity imageUpEntity, final int index){
        // index is final so the anonymous observer can capture it, and it is passed back
        // unchanged. A reply for index 2 is therefore reported with 2, even if a later upload
        // finishes first.
        model.uploadImage(imageUpEntity)
                .compose(RxSchedulers.applySchedulers(context))
                .subscribe(new BaseNewObserver<ImageUpInfo>() {
                    @Override
                    public void onHandleSuccess(ImageUpInfo info) {
                        view.showImageUploaded(info, index);
                    }

                    @Override
                    public void onHandleError(int code, String message) {
                        super.onHandleError(code, message);
                    }
                });
    }

    // 查询挪车记录列表
    public void loadMoveCarList(String userId){
        // The page number, page size and status are fixed at 1, 10 and 1, unlike
        // MoveCarListPresenter, which takes the page number and status as arguments.
        MoveCarListEntity moveCarListEntity = new MoveCarListEntity();
        moveCarListEntity.setPageNum(1);
        moveCarListEntity.setPageSize(10);
        moveCarListEntity.setStatus(1);
        // Uses io_main(), which takes no view, unlike the two calls above that pass context to
        // applySchedulers.
        model.getMoveCarList(moveCarListEntity, userId)
                .compose(RxSchedulers.io_main())
                .subscribe(new BaseNewObserver<MoveCarListInfo>() {
                    @Override
                    public void onHandleSuccess(MoveCarListInfo moveCarListInfo) {
                        view.showMoveCarList(moveCarListInfo);
                    }

                    @Override
                    public void onHandleError(int code, String message) {
                        super.onHandleError(code, message);
                        // hideLoading is called only on failure; the success path calls just
                        // showMoveCarList.
                        view.hideLoading();
                    }
                });
    }
}
