/*
 * Dialog that lists Serializable items, one text row each from toString, and reports the tapped
 * item to a host OnItemChosenListener before closing. Items come from the "list" serializable
 * argument and are copied into the fragment's own list, which the adapter shows.
 */
package com.pelnetro.linksyctc.mvp.ui.dialogfragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelnetro.linksyctc.R;
import com.pelnetro.linksyctc.widget.recycleview.BaseRecyclerAdapter;
import com.pelnetro.linksyctc.widget.recycleview.DividerDecoration;
import com.pelnetro.linksyctc.widget.recycleview.RecyclerViewHolder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * @describe:简单的列表对话框
 */
public class TextListDialogFragment<T extends Serializable> extends BaseDialogFragment implements RecyclerViewHolder.OnItemClickListener {
    @BindView(R.id.rv_list)
    RecyclerView rv_list;

    /**
     * Starts empty, so a missing bundle or a null "list" gives an empty dialog rather than a null
     * list.
     */
    private ArrayList<T> items = new ArrayList<>();
    private OnItemChosenListener itemListener = null;
    private TextAdapter adapter;

    @Override
    protected void readArguments(Bundle args) {
        super.readArguments(args);
        if (args != null) {
            // The cast is unchecked; the element type is not verified here.
            ArrayList<T> list = (ArrayList<T>) args.getSerializable("list");
            if (list != null) {
                this.items.addAll(list);
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_simple_text_list;
    }

    @Override
    protected void initView(View view) {
        ButterKnife.bind(this, view);

        bindListener();
        initRecyclerView();
    }

    private void bindListener() {
        itemListener = findCallback(OnItemChosenListener.class);
    }

    private void initRecyclerView() {
        rv_list.addItemDecoration(new DividerDecoration(getActivity(), R.drawable.divider_gray_transparent));
        rv_list.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter receives this same list instance, so it shows exactly the items read from
        // the arguments.
        adapter = new TextAdapter(getActivity(), items);
        adapter.setOnItemClickListener(this);
        rv_list.setAdapter(adapter);
    }

    @Override
    protected int getDialogWidth() {
        double screenWidth = getScreenWidth();
        return (int) (screenWidth * 0.8);
    }

    @Override
    protected int getDialogHeight() {
        // Height equals width, so the dialog is a square 80% of the screen width.
        return getDialogWidth();
    }


    @Override
    public void onItem(int position) {
        if (itemListener != null) {
            // The item is read from the adapter's data at the tapped position and passed to the
            // listener, which is declared with its raw type.
            itemListener.onChosen(adapter.getData().get(position));
        }
        // Dismisses whether or not a listener exists.
        dismissSafely();
    }

    /**
     * 简单的列表适配器
     */
    class TextAdapter extends BaseRecyclerAdapter<T> {

        public TextAdapter(Context context, List<T> datas) {
            super(context, datas);
        }

        @Override
        public int getItemLayoutId(int viewType) {
            return R.layout.item_text_list_dialog;
        }

        @Override
        public void bindData(RecyclerViewHolder holder, T t, int pos) {
            TextView text = holder.getView(R.id.tv_text);
            text.setText(t.toString());
        }
    }

    public interface OnItemChosenListener<T> {
        void onChosen(T data);
    }
}
