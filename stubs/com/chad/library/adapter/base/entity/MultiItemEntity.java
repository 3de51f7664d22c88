// Stand-in for BaseRecyclerViewAdapterHelper 2.x (JitPack only, no registry serves its 2.x API).
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
    int getItemType();
}
