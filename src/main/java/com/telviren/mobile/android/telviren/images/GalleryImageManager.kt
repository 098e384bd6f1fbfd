/*
 * Holds a content resolver and the MediaStore image columns to query: file path, date taken,
 * orientation and date modified.
 */
package com.telviren.mobile.android.telviren.images

import android.content.ContentResolver
import android.provider.MediaStore

class GalleryImageManager(
    val contentResolver: ContentResolver
) {

    val projection = arrayOf(
        MediaStore.Images.ImageColumns.DATA, MediaStore.Images.ImageColumns.DATE_TAKEN,
        MediaStore.Images.ImageColumns.ORIENTATION, MediaStore.Images.ImageColumns.DATE_MODIFIED
    )
}
