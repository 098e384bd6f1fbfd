package com.telviren.mobile.android.telviren.sharing

interface ShareCallback {
    fun onShare(medium: ShareMedium)
}
