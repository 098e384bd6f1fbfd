/*
 * Shows a swipeable gallery of images in a dialog and lets the owner of the current image delete
 * it. Images come either from a given list with a starting position, or from an asynchronous fetch
 * for a barber. In the fetch case currentPosition stays -1 until UpdateImagesRunnable stores the
 * list and picks the page that matches the query. The current page drives the toolbar's trash
 * item: onPageSelected stores the position and shows the item only for the authenticated user's
 * own images. Deletions flow through DeleteClickListener, DeleteConfirmListener and
 * DeleteImageCallback, and each removal is reported to a Listener found in onAttach.
 */
package com.telviren.mobile.android.telviren.ui.images.viewer;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import app.dispatch.TaggedRunnable;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.api.ApiCallback;
import com.telviren.mobile.android.telviren.api.ApiError;
import com.telviren.mobile.android.telviren.api.models.Barber;
import com.telviren.mobile.android.telviren.api.models.Image;
import com.telviren.mobile.android.telviren.api.services.UserService;
import com.telviren.mobile.android.telviren.app.App;
import com.telviren.mobile.android.telviren.authentication.AuthenticationManager;
import com.telviren.mobile.android.telviren.ui.common.DialogFragment;
import com.telviren.mobile.android.telviren.ui.widgets.MenuItemActionView;
import com.telviren.mobile.android.telviren.ui.widgets.Toolbar;
import com.telviren.mobile.android.telviren.utils.Icon;
import com.telviren.mobile.android.telviren.utils.Loadable;

import icepick.State;
import javax.inject.Inject;

import java.util.ArrayList;
import java.util.List;

public class ImageViewerDialogFragment extends DialogFragment<ImageViewerView>
        implements ViewPager.OnPageChangeListener {

    /**
     * Index of the shown page, saved across recreation. A value of -1 means the images are still
     * being fetched, and onContentViewReady shows that as loading.
     */
    @State
    protected int currentPosition;

    /**
     * Images shown by the pager, saved across recreation. The same list object is handed to the
     * adapter, so a removal here changes the pager's count.
     */
    @State
    protected ArrayList<Image> images;
    /**
     * Receives removal notifications. It is resolved in onAttach and stays null when no candidate
     * implements Listener.
     */
    public Listener listener;
    public MenuItem deleteMenuItem;
    @Inject public AuthenticationManager authenticationManager;
    @Inject public UserService userService;

    /**
     * The list is copied, so later changes to the caller's list do not reach the viewer.
     * Dependencies are injected later, in onCreate.
     */
    public static ImageViewerDialogFragment newInstanceWithImages(int position, List list) {
        ImageViewerDialogFragment dialogFragment = new ImageViewerDialogFragment();
        dialogFragment.images = new ArrayList(list);
        dialogFragment.currentPosition = position;
        return dialogFragment;
    }

    /**
     * Injects at once, unlike newInstanceWithImages, because userService is needed here before
     * onCreate runs. On success, UpdateImagesRunnable replaces the images and picks the page
     * matching query.
     */
    public static ImageViewerDialogFragment newInstanceForBarber(Barber barber, String query) {
        ImageViewerDialogFragment dialogFragment = new ImageViewerDialogFragment();
        dialogFragment.images = new ArrayList();
        dialogFragment.currentPosition = -1;
        App.appComponent.inject(dialogFragment);
        dialogFragment.userService.getImages(new ApiCallback<List<Image>>() {
            @Override
            public void onError(ApiError error) {
                dialogFragment.runOnUi(new TaggedRunnable(25, dialogFragment, error));
            }

            @Override
            public void onSuccess(List<Image> images) {
                dialogFragment.runOnUi(new UpdateImagesRunnable(dialogFragment, images, query));
            }
        }, barber);
        return dialogFragment;
    }

    @Override
    public final void setupToolbar(Toolbar toolbar) {
        super.setupToolbar(toolbar);
        // The item gets a custom action view, so taps go to DeleteClickListener rather than a menu
        // click handler.
        deleteMenuItem = toolbar.getMenu().add(Icon.of(R.drawable.icon_line_trash).toString());
        deleteMenuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        deleteMenuItem.setActionView(new MenuItemActionView(getContext(),
                Icon.of(R.drawable.icon_line_trash), new DeleteClickListener(this)));
        // Calling onPageSelected with the stored position sets the trash item's first visibility.
        // With an empty list, as before the barber fetch ends, the item is hidden.
        onPageSelected(currentPosition);
    }

    @Override
    public final void onContentViewReady(ImageViewerView imageViewerView) {
        // showImages skips setCurrentItem for an empty list, so a -1 position never reaches the
        // pager.
        imageViewerView.showImages(currentPosition, images);
        // The state depends on position rather than list size. An empty fetched result gets
        // position 0 from UpdateImagesRunnable and so is LOADED, while ImageViewerView reports the
        // empty adapter through shouldShowEmptyState.
        if (currentPosition < 0) {
            imageViewerView.setState(Loadable.State.LOADING);
        } else {
            imageViewerView.setState(Loadable.State.LOADED);
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // The activity is checked first, then the host fragment, then the parent fragment, and the
        // first that implements Listener is used.
        if (getActivity() instanceof Listener) {
            listener = (Listener) getActivity();
        } else if (getHostFragment() instanceof Listener) {
            listener = (Listener) getHostFragment();
        } else if (getParentFragment() instanceof Listener) {
            listener = (Listener) getParentFragment();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Injection comes first in onCreate, so authenticationManager and userService are set
        // before the toolbar and page callbacks use them.
        App.appComponent.inject(this);
        super.onCreate(savedInstanceState);
        setShowToolbar(true);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // contentView is assigned before super.onCreateView. The page listener is attached here so
        // that every page change updates currentPosition and the trash item.
        contentView = new ImageViewerView(getContext());
        contentView.pager.addOnPageChangeListener(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public final void onPageSelected(int position) {
        currentPosition = position;
        // The empty check guards images.get, which would throw on an empty list, for example
        // before the barber fetch ends.
        if (images.isEmpty()) {
            deleteMenuItem.setVisible(false);
        } else {
            deleteMenuItem.setVisible(authenticationManager.getAuthenticatedUser()
                    .equals(images.get(position).user));
        }
    }

    public interface Listener {

        void onImageRemoved(int position);
    }
}
