/*
 * Shows a pull-to-refresh list of warnings loaded through MessagePresenter. initPage creates the
 * presenter and adapter, sets the refresh listener and then starts a refresh. Every refresh or
 * page request builds a PlateNumEntity from the "PLATE_NUM" extra and the current user id, and
 * passes it to the presenter with the widget's isRefresh flag and page number. Results come back
 * through showWarn, which hands the rows to the list widget. A failure comes back through
 * onWarnLoadFailed, which only stops the refresh indicator.
 */
package com.pelnetro.linksyctc.mvp.ui.activity.message

import android.content.Context
import android.content.Intent
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.pelnetro.linksyctc.R
import com.pelnetro.linksyctc.adapter.WarnMessageAdapter
import com.pelnetro.linksyctc.entity.park.PlateNumEntity
import com.pelnetro.linksyctc.entity.park.WarnInfo
import com.pelnetro.linksyctc.mvp.contract.warn.WarnContract
import com.pelnetro.linksyctc.mvp.presenter.message.MessagePresenter
import com.pelnetro.linksyctc.mvp.ui.activity.BaseMvpActivity
import com.pelnetro.linksyctc.utils.ToastUtils
import com.pelnetro.linksyctc.utils.UserUtils
import com.pelnetro.linksyctc.widget.SwipeRefreshRecyclerView
import com.pelnetro.linksyctc.widget.recycleview.SpaceItemDecoration
import kotlinx.android.synthetic.main.activity_system_message.*

class SystemMessageActivity : BaseMvpActivity(), BaseQuickAdapter.OnItemClickListener, WarnContract.View {

    companion object {
        @JvmStatic
        fun start(context: Context) {
            // Launches the screen without any extras.
            val intent = Intent(context, SystemMessageActivity::class.java)
            context.startActivity(intent)
        }
    }

    // Created in initPage and null until then, which is why every call on it uses ?.
    private var presenter: MessagePresenter? = null
    // Starts with an empty list; rows reach it only through the widget's setData.
    private var adapter: WarnMessageAdapter? = null


    override fun getLayoutId(): Int {
        return R.layout.activity_system_message
    }

    override fun initPage() {
        setStatusBarColor(R.color.white)
        presenter = MessagePresenter(this)
        // Spacing decoration built from 0 and 10dp converted to pixels.
        refresh_recyclerview?.setItemDecoration(SpaceItemDecoration(0, ToastUtils.dp2px(10f)))
        adapter = WarnMessageAdapter(arrayListOf())
        adapter?.setOnItemClickListener(this)
        refresh_recyclerview?.initAdapter(adapter, R.layout.empty_msg_recycleview)
        refresh_recyclerview?.setListener(object : SwipeRefreshRecyclerView.OnRefreshListener {
            // The same entity-building path serves the first load and each later page, and only
            // isRefresh and page differ between them.
            override fun onRefresh(isRefresh: Boolean, page: Int) {
                val plateNumEntity = PlateNumEntity()
                //获取传递的车牌号码
                plateNumEntity.plateNum = intent.getStringExtra("PLATE_NUM")
                plateNumEntity.userId = UserUtils.getUserId(this@SystemMessageActivity)
                presenter?.loadWarnings(plateNumEntity, isRefresh, page)
            }
        })
        // Runs after setListener, so any refresh it starts already has onRefresh to call.
        refresh_recyclerview?.startRefresh()
    }


    // Item clicks in the message list are not handled
    override fun onItemClick(baseAdapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {

    }

    override fun onWarnLoadFailed() {
        // Only stops the refresh indicator and leaves the rows already shown unchanged.
        refresh_recyclerview?.stopRefresh()
    }

    override fun showWarn(info: WarnInfo, isRefresh: Boolean) {
        // Passes on the isRefresh flag that the matching onRefresh received, together with
        // info.rows.
        refresh_recyclerview?.setData(isRefresh, info.rows)
    }

}
