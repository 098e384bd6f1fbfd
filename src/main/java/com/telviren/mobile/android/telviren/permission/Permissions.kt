/*
 * Requests Android runtime permissions by named group. The caller assigns activityResultLauncher
 * and then calls requestPermissions with a group and a Listener. A group with no permissions is
 * answered at once through onAllGranted. Any other group is launched as a single multi-permission
 * request through the launcher. Each group's list is fixed by the device's SDK level when the enum
 * is first loaded.
 */
package com.telviren.mobile.android.telviren.permission

import android.Manifest
import android.os.Build
import androidx.activity.result.ActivityResultLauncher

class Permissions {

	interface Listener {

		fun onAllGranted()

		fun onPermissionsResult(results: ArrayList<Pair<Permission, Boolean>?>)
	}

	/**
	 * While this is null, or its contract is null, requestPermissions launches nothing and invokes
	 * no listener method.
	 */
	var activityResultLauncher: ActivityResultLauncher<Array<String>>? = null

	/**
	 * This is replaced on every request, so only the most recent caller's listener is held.
	 */
	lateinit var listener: Listener

	fun requestPermissions(permissionGroup: PermissionGroup, listener: Listener) {

		this.listener = listener

		/* Check for and return allGranted if no permissions need to be requested */
		if (permissionGroup.permissions.isNullOrEmpty()) {
			// The return inside also exits requestPermissions, so no launcher request follows. For
			// example, PUSH_NOTIFICATIONS on an SDK below TIRAMISU has an empty array and ends
			// here.
			listener.onAllGranted().also {
				return
			}
		}

		if (activityResultLauncher?.contract != null) {
			// The enum entries are converted to their Manifest permission strings, in group order.
			activityResultLauncher?.launch(
				permissionGroup.permissions.map { permission -> permission.manifestName }.toTypedArray()
			)
		}
	}

	/**
	 * Pairs each entry with its Android Manifest permission string.
	 */
	enum class Permission(val manifestName: String) {
		ACCESS_COARSE_LOCATION(Manifest.permission.ACCESS_COARSE_LOCATION),
		BLUETOOTH(Manifest.permission.BLUETOOTH),
		BLUETOOTH_CONNECT(Manifest.permission.BLUETOOTH_CONNECT),
		BLUETOOTH_SCAN(Manifest.permission.BLUETOOTH_SCAN),
		CAMERA(Manifest.permission.CAMERA),
		READ_CONTACTS(Manifest.permission.READ_CONTACTS),
		READ_EXTERNAL_STORAGE(Manifest.permission.READ_EXTERNAL_STORAGE),
		READ_MEDIA_IMAGES(Manifest.permission.READ_MEDIA_IMAGES),
		POST_NOTIFICATIONS(Manifest.permission.POST_NOTIFICATIONS),
		RECORD_AUDIO(Manifest.permission.RECORD_AUDIO)
	}

	@Suppress("Unused")
	enum class PermissionGroup(val permissions: Array<Permission>) {
		TERMINAL_PAYMENT(
			arrayOf(
				Permission.BLUETOOTH,
				Permission.BLUETOOTH_CONNECT,
				Permission.BLUETOOTH_SCAN
			)
		),
		SEARCH(
			arrayOf(
				Permission.ACCESS_COARSE_LOCATION,
			)
		),
		/**
		 * Android 13 and later request READ_MEDIA_IMAGES, while older versions request
		 * READ_EXTERNAL_STORAGE.
		 */
		IMAGE_PICKER(
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
				arrayOf(
					Permission.READ_MEDIA_IMAGES,
				)
			} else {
				arrayOf(
					Permission.READ_EXTERNAL_STORAGE,
				)
			}
		),
		CONTACTS_PICKER(
			arrayOf(
				Permission.READ_CONTACTS,
			)
		),
		MERCHANT_ACCOUNT_VERIFICATION(
			arrayOf(
				Permission.CAMERA,
				Permission.RECORD_AUDIO,
			)
		),
		/**
		 * Below TIRAMISU the array is empty, so requestPermissions reports all granted without
		 * prompting.
		 */
		PUSH_NOTIFICATIONS(
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
				arrayOf(
					Permission.POST_NOTIFICATIONS,
				)
			} else {
				arrayOf(
				)
			}
		),
	}
}
