/*
 * Wraps a cursor and adds nothing; every call goes to the wrapped cursor.
 */
package com.telviren.mobile.android.telviren.images

import android.database.Cursor
import android.database.CursorWrapper

class GalleryImageCursor(
    cursor: Cursor
) : CursorWrapper(cursor)
