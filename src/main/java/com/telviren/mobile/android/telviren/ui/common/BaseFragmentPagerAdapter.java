/*
 * Pager adapter that remembers, for each page position, the BaseFragment it instantiated. Callers
 * can then reach a live page through getCachedFragment without the cache keeping that page alive.
 */
package com.telviren.mobile.android.telviren.ui.common;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import android.util.SparseArray;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;

public abstract class BaseFragmentPagerAdapter extends FragmentPagerAdapter {

    /**
     * Entries are added in instantiateItem and removed in destroyItem. Weak references let
     * destroyed fragments be collected.
     */
    private SparseArray<WeakReference<BaseFragment<?>>> fragmentRefs = new SparseArray<>();

    public BaseFragmentPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The cast requires every page returned by getItem to be a BaseFragment.
        BaseFragment<?> fragment = (BaseFragment<?>) super.instantiateItem(container, position);
        fragmentRefs.put(position, new WeakReference<>(fragment));
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        fragmentRefs.remove(position);
        super.destroyItem(container, position, object);
    }

    public BaseFragment<?> getCachedFragment(int position) {
        // Returns null for positions never instantiated, already destroyed, or whose fragment was
        // collected.
        return fragmentRefs.get(position) != null ? fragmentRefs.get(position).get() : null;
    }

}
