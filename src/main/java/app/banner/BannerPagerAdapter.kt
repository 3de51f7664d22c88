package app.banner

import android.annotation.SuppressLint
import android.util.SparseArray
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.pelnetro.linksyctc.widget.banner.BannerPageClickListener
import com.pelnetro.linksyctc.widget.banner.holder.BannerHolder

/**
 * Pages over mDatas. When infinite, the count is 1000 times the list size and positions wrap by
 * modulo. Each real item's view is built once, then cached and reused for every virtual position
 * that maps to it.
 */
internal class BannerPagerAdapter<T>(
    private val mDatas: List<T>,
    private val mViewHolder: BannerHolder<T>,
    private val infinite: Boolean // endless paging when true
) :
    PagerAdapter() {
    private var listener: BannerPageClickListener? = null

    @SuppressLint("UseSparseArrays")
    private val viewCache = SparseArray<View>() // page views by real position

    private fun getItemView(position: Int, container: ViewGroup): View {
        // With 3 items, virtual position 1501 maps to item 1501 % 3 = 1. mDatas must not be empty,
        // because the modulo divides by realCount.
        val realPosition = position % realCount
        var view = viewCache[realPosition]
        if (view == null) { // create and bind each item's view only once
            val item = mDatas[realPosition]
            view = mViewHolder.createView(container.context, realPosition, item)
            viewCache.put(realPosition, view)
            mViewHolder.bindView(container.context, realPosition, item)
        }
        // Set on every call so the click reports the real position. The listener is read at click
        // time, so setListener also affects views that already exist.
        view.setOnClickListener { v ->
            listener?.onPageClick(v, realPosition)
        }
        return view
    }

    override fun getCount(): Int {
        return if (infinite) virtualCount else realCount
    }

    private val realCount: Int
        private get() = mDatas.size

    private val virtualCount: Int
        private get() = // 1000 times the real item count for endless paging
            realCount * 1000

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return view == obj
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view = getItemView(position, container)
        // cached views may still be attached, so detach before adding again
        container.removeView(view)
        container.addView(view)
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        // views are cached and reused, so nothing is removed here
    }

    /**
     * With 3 items, virtualCount is 3000 and the start is 1500 - 1500 % 3 = 1500. That page maps
     * to item 0 and leaves about 1500 pages of room in each direction.
     */
    fun attachTo(viewPager: ViewPager) {
        viewPager.adapter = this
        viewPager.adapter?.notifyDataSetChanged()
        // start in the middle of the virtual range, aligned to the first item (0 for an empty list)
        viewPager.currentItem =
            if (infinite && realCount > 0) virtualCount / 2 - virtualCount / 2 % realCount else 0
    }

    fun setListener(listener: BannerPageClickListener?) {
        this.listener = listener
    }

    companion object

}
