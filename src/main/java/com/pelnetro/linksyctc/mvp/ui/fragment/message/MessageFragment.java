/*
 * Shows the signed-in user's push messages as a paged, pull-to-refresh list, with one
 * system-message entry at the top, and a login prompt when no user id is stored. initViews builds
 * the presenter and the adapter over `messages`, and the refresh listener passes the user id,
 * refresh flag and page index to the presenter. The presenter answers through showMessages,
 * stopRefresh and onSystemMessageUpdated. Tapping a push message marks it read both on screen and
 * on the server, then opens either the monthly-card list or a detail screen. Tapping the system
 * entry opens the system-message screen.
 */
package com.pelnetro.linksyctc.mvp.ui.fragment.message;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.pelnetro.linksyctc.R;
import com.pelnetro.linksyctc.api.MessageApi;
import com.pelnetro.linksyctc.entity.PushMessageDetailExtra;
import com.pelnetro.linksyctc.entity.msgpush.PushNewMessage;
import com.pelnetro.linksyctc.entity.msgpush.SystemNewMessage;
import com.pelnetro.linksyctc.module.http.BaseObserver;
import com.pelnetro.linksyctc.module.http.HttpHelper;
import com.pelnetro.linksyctc.module.http.RxSchedulers;
import com.pelnetro.linksyctc.module.login.view.LoginActivity;
import com.pelnetro.linksyctc.module.monthly.MonthlyListLoader;
import com.pelnetro.linksyctc.mvp.contract.MessageContract;
import com.pelnetro.linksyctc.mvp.presenter.MessagePresenter;
import com.pelnetro.linksyctc.mvp.ui.activity.message.PushMessageDetailActivity;
import com.pelnetro.linksyctc.mvp.ui.activity.message.SystemMessageActivity;
import com.pelnetro.linksyctc.mvp.ui.adapter.MessageAdapter;
import com.pelnetro.linksyctc.mvp.ui.fragment.BaseMvpFragment;
import com.pelnetro.linksyctc.utils.LogUtils;
import com.pelnetro.linksyctc.utils.StringUtils;
import com.pelnetro.linksyctc.utils.ToastUtils;
import com.pelnetro.linksyctc.utils.UserUtils;
import com.pelnetro.linksyctc.widget.SwipeRefreshRecyclerView;
import com.pelnetro.linksyctc.widget.recycleview.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class MessageFragment extends BaseMvpFragment implements BaseQuickAdapter.OnItemClickListener, MessageContract.View {
    @BindView(R.id.refresh_recyclerview)
    SwipeRefreshRecyclerView refreshRecyclerview;
    @BindView(R.id.rlayout_not_login)
    View mNoLoginLayout;

    private MessagePresenter presenter;
    private MessageAdapter adapter;
    private int pageSize = 20;
    private int page = 1;
    /**
     * onItemClick and onSystemMessageUpdated read this list directly by position, so it must stay the list the
     * adapter was built with.
     */
    private List<MultiItemEntity> messages = new ArrayList<>();
    /**
     * A single shared instance. showMessages inserts this same object and onSystemMessageUpdated checks for it
     * by identity, so it must not be replaced. The text is a placeholder until the presenter
     * updates it.
     */
    private SystemNewMessage systemMessage = new SystemNewMessage("暂无消息");

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_message_list;
    }

    @Override
    protected void initViews() {
        // Created first, because both the refresh listener and updateSystemMessage below call into
        // it.
        presenter = new MessagePresenter(this);

        // Starts hidden, so onResume only reloads after it has itself shown this layout, which
        // avoids a second load on the first resume of a signed-in user.
        mNoLoginLayout.setVisibility(View.GONE);
        mNoLoginLayout.findViewById(R.id.action).setOnClickListener(this::gotoLogin);
        refreshRecyclerview.setItemDecoration(new SpaceItemDecoration(0, ToastUtils.dp2px(10.0F)));
        adapter = new MessageAdapter(messages);
        adapter.setOnItemClickListener(this);
        refreshRecyclerview.setAdapter(adapter);
        refreshRecyclerview.setListener(new SwipeRefreshRecyclerView.OnRefreshListener() {
            @Override
            public void onRefresh(boolean isRefresh, int pageIndex) {
                // The user id is read again on every refresh, so a login or logout made since the
                // last load is picked up.
                presenter.loadMessages(UserUtils.getUserId(getActivity()), isRefresh, pageIndex);
            }
        });
        // Called after setListener so the first load has a listener to reach.
        refreshRecyclerview.refresh();

        String userId = UserUtils.getUserId(getContext());
        // Passes the shared systemMessage, which the presenter fills in before it calls
        // onSystemMessageUpdated.
        presenter.updateSystemMessage(userId, systemMessage);
    }

    private void gotoLogin(View view) {
        Intent intent = new Intent(ToastUtils.getAppContext(), LoginActivity.class);
        startActivity(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        String userId = UserUtils.getUserId(getContext());
        // The old visibility is captured before it is overwritten, so the check below can detect
        // the switch from logged out to logged in.
        int visibility = mNoLoginLayout.getVisibility();
        mNoLoginLayout.setVisibility(StringUtils.isEmpty(userId) ? View.VISIBLE : View.GONE);
        // Reloads only when the login prompt was showing and a user id now exists. For example,
        // after returning from LoginActivity the layout was VISIBLE and the id is set, so the list
        // refreshes. A user who stays signed in finds it GONE and gets no reload.
        if (StringUtils.isNotEmpty(userId) && visibility == View.VISIBLE) {
            refreshRecyclerview.refresh();
            LogUtils.debug("onResume load data:");
        }
    }

    /**
     * Runs without waiting: the row is already drawn as read before this call, the success handler
     * does nothing, and any failure is left to BaseObserver.
     */
    private void markMessageRead(String id) {
        HttpHelper.getRetrofit().create(MessageApi.class)
                .updateIsRead(id)
                .compose(RxSchedulers.io_main())
                .subscribe(new BaseObserver<Void>() {
                    @Override
                    public void onHandleSuccess(Void aVoid) {

                    }
                });
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The position indexes `messages` directly; the `adapter` parameter here hides the field
        // of the same name.
        MultiItemEntity message = messages.get(position);
        if (message instanceof PushNewMessage) {
            PushNewMessage regularMessage = (PushNewMessage) message;
            // 更新界面状态
            regularMessage.setIsread(1);
            adapter.notifyDataSetChanged();
            // 更新服务器状态
            String id = regularMessage.getId();
            markMessageRead(id);

            // Type 8 opens the monthly-card list for the message's record and skips the detail
            // screen.
            if (regularMessage.getMsgType() == 8) {
                // 月卡消息
                MonthlyListLoader.loadMonthlyList(getActivity(), regularMessage.getMonthlyRecordId(), null);
            } else {

                String inpicture = regularMessage.getInpicture();
                String plateNum = regularMessage.getPlatenum();
                // With plate "X1" the title is "尊敬的X1车主："; with no plate it is "尊敬的车主：".
                String title = "尊敬的" + (TextUtils.isEmpty(plateNum) ? "" : plateNum) + "车主：";

                // The content starts three characters after 车主, skipping the word and the one
                // character after it. For example, "尊敬的车主：您好" gives "您好". A text without
                // 车主 is the content as it is.
                int index = regularMessage.getMessage().indexOf("车主");
                String content = index < 0 ? regularMessage.getMessage() : regularMessage.getMessage() .substring(index+3, regularMessage.getMessage().length());

                String imgUrl = null;
                // Picks the image: type 0 uses the entry picture and type 4 the exit picture,
                // either of which may be null. Any other type prefers a non-empty exit picture,
                // then a non-empty entry picture, and falls back to "", so it is never null.
                switch (regularMessage.getMsgType()) {
                    case 0://入场
                        imgUrl = regularMessage.getInpicture();
                        break;
                    case 4://出场
                        imgUrl = regularMessage.getOutpicture();
                        break;
                    default://其他
                        if (regularMessage.getOutpicture() != null && !regularMessage.getOutpicture().isEmpty()) {
                            imgUrl = regularMessage.getOutpicture();
                        } else if (regularMessage.getInpicture() != null && !regularMessage.getInpicture().isEmpty()) {
                            imgUrl = regularMessage.getInpicture();
                        } else {
                            imgUrl = "";
                        }

                }

                // The read flag passed here is already 1, because it was set above.
                PushMessageDetailExtra messageDetailExtra = new PushMessageDetailExtra(regularMessage.getId(),
                        regularMessage.getTitle(), content, title, regularMessage.getIsread(),
                        imgUrl, regularMessage.getSendtime(), regularMessage.getParkCode());
                PushMessageDetailActivity.start(getContext(), messageDetailExtra);


            }
        }
        if (message instanceof SystemNewMessage) {
            // 更新界面状态
            systemMessage.setIsread(1);
            adapter.notifyItemChanged(0);

            // The read mark is kept even when logged out; only the navigation is blocked.
            if (StringUtils.isEmpty(UserUtils.getUserId(getContext()))) {
                return;
            }
            SystemMessageActivity.start(getContext());
        }
    }

    @Override
    public void showMessages(boolean isRefresh, ArrayList<PushNewMessage> messages) {
        // Builds a fresh list for each page; setData receives isRefresh to tell the first page
        // from later ones.
        ArrayList<MultiItemEntity> data = new ArrayList<>();
        // 第一页显示系统消息
        if (isRefresh) {
            // Only the first page gets the system entry, which puts it at index 0 and keeps it
            // from being repeated on later pages.
            data.add(this.systemMessage);
        }
        for (PushNewMessage message : messages) {
            data.add(message);
        }
        this.refreshRecyclerview.setData(isRefresh, data);
    }

    @Override
    public void stopRefresh() {
        refreshRecyclerview.finishRefresh();
    }

    @Override
    public void onSystemMessageUpdated() {
        // 系统消息位于列表第一项
        if (this.messages.contains(systemMessage)) {
            adapter.notifyItemChanged(0);
        }
    }
}
