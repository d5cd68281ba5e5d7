package com.dorrevia.agent.view.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

/**
 * 图片列表适配器
 *
 */
public class ImagePagerAdapter extends PagerAdapter {

    /**
     * The list is stored, not copied, so the page count follows later changes to it.
     */
    private List<ImageView> images;

    /**
     * 创建一个图片列表的适配器
     * @param images 图片列表
     */
    public ImagePagerAdapter(List<ImageView> images) {
        this.images = images;
    }

    /**
     * 创建一个要展示的对象
     *
     * @param container  将收到更新的容器
     * @param position 要实例化的对象的位置
     * @return 一个表示这位置的不透明对象
     *
     * @see #destroyItem(ViewGroup, int, Object)
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView image = images.get(position);
        // Each position always reuses the same ImageView. It must have no parent when shown,
        // because addView throws if it is still attached.
        container.addView(image);
        return image;
    }

    /**
     * 删除指定位置的页面，并从容器中移除该视图
     *
     * @param container 将收到更新的容器
     * @param position 要移除的对象的位置
     * @param object 以前由{@link #instantiateItem(ViewGroup, int)}返回的对象
     *
     * @see #instantiateItem(ViewGroup, int)
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The view is only detached; it stays in images and is added again when its position is
        // shown.
        container.removeView((ImageView)object);
    }

    /**
     * 判断视图与对象是否彼此关联
     *
     * @param view  要检查的视图关系
     * @param object  要检查视图关系的对象
     * @return 如果视图就是该对象，那么就返回true
     *
     * @see #instantiateItem(ViewGroup, int)
     */
    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /**
     * @return 这个数与总有效的页面数是一样的.
     */
    @Override
    public int getCount() {
        return images.size();
    }
}
