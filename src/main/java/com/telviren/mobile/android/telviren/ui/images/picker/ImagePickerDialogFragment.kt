/*
 * Lets the user pick one gallery image, crop it and hand the cropped bitmap to a Listener. onStart
 * shows a loading state and requests the image picker permissions. Once all are granted, it
 * queries the media store and passes the result to onCursorLoaded, which stores the cursor, fills
 * the ImagePickerView and shows the first image. showImage loads a row's file path and orientation
 * into the crop view and sets imageShown, which the toolbar's done action checks before reading
 * the cropped bitmap. The cursor is shared state: it is replaced on each load and closed both when
 * the done action succeeds and on dismiss.
 */
package com.telviren.mobile.android.telviren.ui.images.picker

import android.content.Context
import android.content.DialogInterface
import android.graphics.Bitmap
import android.os.Bundle
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import com.telviren.mobile.android.telviren.R
import com.telviren.mobile.android.telviren.app.App
import com.telviren.mobile.android.telviren.app.AppCallback
import com.telviren.mobile.android.telviren.app.AppError
import com.telviren.mobile.android.telviren.images.GalleryImageCursor
import com.telviren.mobile.android.telviren.images.GalleryImageManager
import com.telviren.mobile.android.telviren.permission.Permissions
import com.telviren.mobile.android.telviren.ui.common.DialogFragment
import com.telviren.mobile.android.telviren.ui.widgets.MenuItemActionView
import com.telviren.mobile.android.telviren.ui.widgets.Toolbar
import com.telviren.mobile.android.telviren.utils.Loadable
import icepick.State
import javax.inject.Inject

class ImagePickerDialogFragment : DialogFragment<ImagePickerView>(), ImagePickerView.Listener {

    companion object {

        /**
         * The mode is only stored on the instance here; onContentViewReady later applies it to the
         * picker view.
         */
        @JvmStatic
        fun newInstance(
                overlayMode: ImagePickerView.OverlayMode?
        ): ImagePickerDialogFragment {
            val imagePickerDialogFragment = ImagePickerDialogFragment()
            imagePickerDialogFragment.overlayMode = overlayMode
            return imagePickerDialogFragment
        }
    }

    /**
     * Cursor over the queried gallery rows; it is null until a load delivers one, and this
     * fragment closes it.
     */
    private var cursor: GalleryImageCursor? = null

    @Inject
    internal lateinit var galleryImageManager: GalleryImageManager

    /**
     * Only showImage sets this, and nothing here resets it to false; the done action does nothing
     * while it is false.
     */
    var imageShown = false

    val hasImage: Boolean get() = imageShown

    var listener: Listener? = null

    @State
    @JvmField
    protected var overlayMode: ImagePickerView.OverlayMode? = null

    @Inject
    lateinit var permissions: Permissions

    /**
     * Takes the listener from the first of activity, host fragment and parent fragment that
     * implements Listener; if none does, listener keeps whatever value it already had, such as one
     * assigned directly.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (activity is Listener) {
            listener = activity as Listener
        } else {
            if (hostFragment is Listener) {
                listener = hostFragment as Listener
            } else {
                if (parentFragment is Listener) {
                    listener = parentFragment as Listener
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so that permissions and galleryImageManager are set
        // before later steps such as onStart use them.
        App.appComponent.inject(this)
        super.onCreate(savedInstanceState)
        showToolbar = true
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        // The picker view is created and wired to this listener before super.onCreateView builds
        // the view that is returned.
        contentView = ImagePickerView(requireContext())
        (contentView as ImagePickerView).setListener(this)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onContentViewReady(contentView: ImagePickerView) {
        (contentView as ImagePickerView).setOverlayMode(overlayMode)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Closes the current cursor whether or not an image was picked.
        if (cursor != null) {
            cursor!!.close()
        }
    }

    override fun onStart() {
        super.onStart()
        (contentView as ImagePickerView).setState(Loadable.State.LOADING)
        // The loading state set just above stays until a cursor is delivered or the permission
        // results come back.
        permissions.requestPermissions(Permissions.PermissionGroup.IMAGE_PICKER, object : Permissions.Listener {

            // The media store query runs on the calling thread; the callback's methods post their
            // view updates to the UI thread.
            override fun onAllGranted() {
                val callback = object : AppCallback<GalleryImageCursor?> {

                    override fun onSuccess(value: GalleryImageCursor?) {
                        runOnUi {
                            onCursorLoaded(value)
                        }
                    }

                    override fun onError(error: AppError) {
                        runOnUi {
                            (contentView as ImagePickerView).setState(Loadable.State.LOADED)
                        }
                    }
                }
                // Query the gallery images, most recently modified first.
                val imageCursor = galleryImageManager.contentResolver.query(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        galleryImageManager.projection,
                        null,
                        null,
                        "date_modified DESC"
                )
                // A null result from query is passed on as null, which only clears the loading
                // state and leaves the list as it was.
                callback.onSuccess(imageCursor?.let { GalleryImageCursor(it) })
            }

            // The loading state is cleared whatever the results are, so the view does not stay in
            // loading after a denial.
            override fun onPermissionsResult(results: ArrayList<Pair<Permissions.Permission, Boolean>?>) {
                runOnUi {
                    (contentView as ImagePickerView).setState(Loadable.State.LOADED)
                }

            }
        })
    }

    override fun setupToolbar(toolbar: Toolbar) {
        super.setupToolbar(toolbar)
        toolbar.title = getString(R.string.view_image_picker_title)
        val itemText = getString(R.string.view_image_picker_action_done)
        val item = toolbar.menu.add(itemText)
        item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        // The done button only acts after an image has been shown; the cropped bitmap is read
        // immediately and delivered on the UI thread.
        item.actionView = MenuItemActionView(context, itemText, View.OnClickListener {
            if (imageShown) {
                val callback = object : AppCallback<Bitmap> {

                    override fun onSuccess(value: Bitmap) {
                        runOnUi {
                            // Order here: close the cursor, hand the bitmap to the listener, then
                            // dismiss the dialog.
                            cursor!!.close()
                            listener?.onImagePicked(value)
                            dismiss()
                        }
                    }

                    override fun onError(error: AppError) {
                        // no-op.
                    }
                }
                callback.onSuccess((contentView as ImagePickerView).imageCropView.croppedImage)
            }
        })
    }

    /**
     * Clears the loading state and replaces the stored cursor. A non-null cursor goes to the list,
     * and row 0 is shown when it has at least one row. Example: a load of cursor B while A is
     * stored sets this.cursor to B, shows B's first image and then closes A. A null cursor still
     * replaces the stored one, but the previous cursor stays open and the view is not updated.
     */
    private fun onCursorLoaded(cursor: GalleryImageCursor?) {
        (contentView as ImagePickerView).setState(Loadable.State.LOADED)
        val previousCursor = this.cursor
        this.cursor = cursor
        if (cursor != null) {
            (contentView as ImagePickerView).setImages(cursor)
            if (cursor.count > 0) {
                showImage(0)
            }
            // The list now reads the new cursor, so the one it read before can close.
            if (previousCursor !== cursor) {
                previousCursor?.close()
            }
        }
    }

    fun showImage(position: Int) {
        val view = (contentView as ImagePickerView)
        cursor!!.moveToPosition(position)
        val path = "file://" + cursor!!.getString(cursor!!.getColumnIndex(MediaStore.MediaColumns.DATA))
        cursor!!.moveToPosition(position)
        val rotation = cursor!!.getInt(cursor!!.getColumnIndex(MediaStore.Images.ImageColumns.ORIENTATION))
        view.imageCropView.setImageUrl(path)
        view.imageCropView.setRotation(rotation.toFloat())
        imageShown = true
    }

    /**
     * Receives the cropped bitmap; onAttach looks for an implementation on the activity or the
     * host fragments.
     */
    interface Listener {

        fun onImagePicked(image: Bitmap)
    }
}
