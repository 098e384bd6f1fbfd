package com.telviren.mobile.android.telviren.ui.common

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.telviren.mobile.android.telviren.R

/**
 * Copies the URL it is started with to the clipboard; offered as an extra option on the share
 * chooser.
 */
class CopyToClipBoardActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The text to copy arrives as the intent data. With no data, nothing is copied.
        intent.data?.let {
            val label = it.toString()
            val clipboardManager = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
            val clipData = ClipData.newPlainText(/*label=*/"", label)
            clipboardManager?.setPrimaryClip(clipData)
            Toast.makeText(this, getString(R.string.share_copy_to_clipboard_toast_message), Toast.LENGTH_SHORT).show()
        }
        // Finishes at once in every case, so this activity never shows a screen of its own.
        finish()
    }
}
