package com.dorrevia.agent.view.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

/**
 * 可复用页面视图的ViewPager适配器.被移除的页面视图按视图类型(getItemViewType(int))缓存在{@link ViewRecycler}中，
 * 创建新页面时作为convertView交给{@link #getView(int, View, ViewGroup)}复用.
 */
public abstract class RecyclingPagerAdapter extends PagerAdapter {

    private final ViewRecycler recycler;

    /**
     * 新实例
     */
    public RecyclingPagerAdapter() {
        this(new ViewRecycler());
    }

    /**
     * getViewTypeCount() is overridable and is called here before subclass fields are set, so an
     * override must not depend on instance state.
     */
    RecyclingPagerAdapter(ViewRecycler recyclableCache) {
        this.recycler = recyclableCache;
        recycler.setViewTypeCount(getViewTypeCount());
    }

    /**
     * 返回当前项的视图对应的类型. <p>
     * 默认实现始终返回0.
     *
     * @param position 切换到item的视图类型
     * @return 0到getViewTypeCount()-1之间的值，返回-1则该视图不被复用
     */
    public int getItemViewType(int position) {
        return 0;
    }

    /**
     * @return 项目所有可能的视图类型总数. 默认值为1
     */
    public int getViewTypeCount() {
        return 1;
    }

    /**
     * 获得一个可以展示视图的对象
     *
     * @param position     查看ViewPager中对象的位置
     * @param convertView  缓存中取出的旧视图，可能为null；不为null时应绑定为当前位置的状态.
     * @param container 该容器最终将收到返回的视图
     * @return 显示特定索引的位置的视图.
     */
    public abstract View getView(int position, View convertView, ViewGroup container);

    /**
     * 创建要在指定位置展示的页面.从缓存中取出该类型的旧视图并委派到 {@link #getView(int, View, ViewGroup)}
     * @param container 最终将收到视图的容器
     * @param position 在ViewPager中查看项目的位置
     * @return 添加到容器中的视图
     */
    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        final int itemViewType = getItemViewType(position);
        // Type -1 bypasses the cache, so getView always gets a null convertView for such
        // positions.
        View view = getView(position, itemViewType != -1 ? recycler.getScrapView(position, itemViewType) : null, container);
        // The adapter adds the view itself, so getView must return a view without a parent;
        // addView throws otherwise.
        container.addView(view);
        return view;
    }

    /**
     * 从容器中移除页面视图，若其类型可复用则放入缓存.
     *
     * @param container 页面所在的容器
     * @param position 选择的切换项目在ViewPager内的位置
     * @param object 应删除的视图
     */
    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        View view = (View) object;
        container.removeView(view);
        // The type is looked up again from the position. It must still match the type the page was
        // created with, or the view lands in another type's cache.
        final int itemViewType = getItemViewType(position);
        if (itemViewType != -1) {
            recycler.addScrapView(view, position, itemViewType);
        }
    }

    /**
     * 判断视图是否就是该对象.
     *
     * @param view 要检查的视图
     * @param object 要检查的对象
     * @return 视图与对象是同一个时返回true
     */
    @Override
    public final boolean isViewFromObject(View view, Object object) {
        // Pages are keyed by their own view, so an identity check is enough.
        return view == object;
    }

    /**
     * 数据变化时先把活动视图移入缓存，再通知更新.
     */
    @Override
    public void notifyDataSetChanged() {
        recycler.scrapActiveViews();
        super.notifyDataSetChanged();
    }
}
