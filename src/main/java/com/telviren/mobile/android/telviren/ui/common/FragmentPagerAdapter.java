/*
 * Extends the AndroidX pager adapter to remember which Fragment is live at each position, using a
 * SparseArray of weak references keyed by position. instantiateItem records an entry and
 * destroyItem removes it, so getFragment only answers for pages that currently exist.
 */
package com.telviren.mobile.android.telviren.ui.common;

import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

import java.lang.ref.WeakReference;

public abstract class FragmentPagerAdapter extends androidx.fragment.app.FragmentPagerAdapter {

    public final SparseArray<WeakReference<Fragment>> fragments;

    public FragmentPagerAdapter(final @NonNull FragmentManager fm) {

        super(fm);

        fragments = new SparseArray<>();

    }

    /**
     * Returns null if the position was never instantiated, has been destroyed, or its fragment has
     * been garbage collected.
     */
    public final Fragment getFragment(final int position) {

        if (fragments.get(position) != null) {

            return fragments.get(position)
                    .get();

        }

        return null;

    }

    @Override
    public final void destroyItem(final @NonNull ViewGroup container,
                                  final int position,
                                  final @NonNull Object object) {

        // Drops the entry before the base destroys the item, so lookups stop returning this page.
        fragments.remove(position);

        super.destroyItem(container, position, object);

    }

    @NonNull
    @Override
    public Object instantiateItem(final @NonNull ViewGroup container,
                                  final int position) {

        Object object = super.instantiateItem(container, position);

        // The cast throws ClassCastException if getItem supplies a fragment that is not this
        // package's Fragment type.
        fragments.put(position, new WeakReference<>(
                (Fragment) object
        ));

        return object;

    }

}
