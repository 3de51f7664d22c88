/*
 * Loads two pieces of account data for the profile fragment: the parking count and the real-name
 * record. Each is its own request through UserAccountModel with io_main. Results go to showParkNum
 * and showRealName on the RealNameContract.View. The loads differ on failure: the count reports it
 * through onParkNumLoadFailed, while the real-name load drops it.
 */
package com.pelnetro.linksyctc.mvp.presenter;

import com.pelnetro.linksyctc.entity.authen.UserRealNameInfo;
import com.pelnetro.linksyctc.entity.park.NumInfo;
import com.pelnetro.linksyctc.entity.park.UserIdEntity;
import com.pelnetro.linksyctc.module.http.BaseNewObserver;
import com.pelnetro.linksyctc.module.http.BaseNoErrorObserver;
import com.pelnetro.linksyctc.module.http.RxSchedulers;
import com.pelnetro.linksyctc.mvp.contract.RealNameContract;
import com.pelnetro.linksyctc.mvp.model.UserAccountModel;
import com.pelnetro.linksyctc.mvp.ui.fragment.MeFragment;

public class UserAccountPresenter {

    private UserAccountModel model;
    private RealNameContract.View view;

    /**
     * The fragment is stored as the contract view, so MeFragment must implement
     * RealNameContract.View.
     */
    public UserAccountPresenter(MeFragment view){
        this.model = new UserAccountModel();
        this.view = view;
    }

    public void loadParkNum(UserIdEntity entity){
        model.getParkNum(entity).compose(RxSchedulers.io_main())
                .subscribe(new BaseNewObserver<NumInfo>() {
                    @Override
                    public void onHandleSuccess(NumInfo s) {
                        handleParkNum(s);
                    }

                    public void handleParkNum(NumInfo s) {
                        view.showParkNum(s);
                    }

                    @Override
                    public void onHandleError(int code, String msg) {
                        // The base handler is skipped, so only onParkNumLoadFailed reacts to the
                        // failure.
                        view.onParkNumLoadFailed();
                    }
                });
    }

    public void loadRealName(UserIdEntity entity){
        model.getRealName(entity).compose(RxSchedulers.io_main())
                .subscribe(new BaseNoErrorObserver<UserRealNameInfo>() {
                    @Override
                    public void onHandleSuccess(UserRealNameInfo s) {
                        handleRealName(s);
                    }

                    @Override
                    public void onHandleError(int code, String msg) {

                    }

                    public void handleRealName(UserRealNameInfo s) {
                        view.showRealName(s);
                    }
                });
    }
}
