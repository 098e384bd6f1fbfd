/*
 * Shared behaviour for activities that show one typed root view. Icepick saves and restores state,
 * and the action bar title is drawn in the regular typeface. Touches can be blocked behind a modal
 * dialog. Outside apps can be launched for links, maps, email, SMS, dialing and contact picking,
 * but only when some activity can handle the intent; otherwise nothing happens. Contact picking
 * spans two calls: pickContact stores a one-shot callback, and onActivityResult fills a Contact
 * from the picked row, answers the callback and clears it.
 */
package com.telviren.mobile.android.telviren.ui.common;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.analytics.Analytics;
import com.telviren.mobile.android.telviren.analytics.AnalyticsEventType;
import com.telviren.mobile.android.telviren.analytics.events.URLEvent;
import com.telviren.mobile.android.telviren.api.models.Address;
import com.telviren.mobile.android.telviren.app.AppCallback;
import com.telviren.mobile.android.telviren.app.AppError;
import com.telviren.mobile.android.telviren.authentication.AuthenticationManager;
import com.telviren.mobile.android.telviren.contacts.Contact;
import com.telviren.mobile.android.telviren.utils.PhoneNumber;
import com.telviren.mobile.android.telviren.utils.TypefaceUtils;
import com.telviren.mobile.android.telviren.utils.builders.SpannableStringBuilder;
import com.telviren.mobile.android.telviren.utils.formats.AddressFormat;
import com.telviren.mobile.android.telviren.utils.spans.CustomTypefaceSpan;

import icepick.Icepick;

import java.util.List;

public abstract class BaseActivity<T extends View> extends AppCompatActivity {

    /**
     * Assigned through BaseActivity_MembersInjector. onResume and openUrl use it without a null
     * check, so it must be set before the activity resumes.
     */
    protected Analytics analytics;

    /**
     * Non-null while the touch-blocking dialog is tracked. setTouchDisabled uses it as a guard so
     * repeated disable calls never stack a second dialog.
     */
    private DialogFragment disabledDialogFragment;

    protected AuthenticationManager authenticationManager;

    /**
     * Pending one-shot callback for pickContact. It is cleared after either onSuccess or onError
     * fires.
     */
    private AppCallback<Contact> contactCallback;

    protected T view;

    /* LIFECYCLE */

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Icepick restores the fields marked for state saving before the subclass's own onCreate
        // body continues.
        Icepick.restoreInstanceState(this, savedInstanceState);
        if (savedInstanceState != null) {
            // The old blocking dialog is looked up under the key that onSaveInstanceState used. It
            // is then dismissed at once by setTouchDisabled(false), which also clears the
            // not-touchable flag, so a recreated activity starts with touches enabled.
            disabledDialogFragment = (DialogFragment) getSupportFragmentManager()
                .getFragment(savedInstanceState, "SAVED_STATE_DISABLED_DIALOG_FRAGMENT");
            setTouchDisabled(false);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reports the screen on every resume, including returns from other apps.
        analytics.trackScreen(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        if (disabledDialogFragment != null) {
            // putFragment records a reference to a fragment the manager already holds, so onCreate
            // can fetch that same fragment with getFragment.
            getSupportFragmentManager().putFragment(outState, "SAVED_STATE_DISABLED_DIALOG_FRAGMENT", disabledDialogFragment);
        }
        Icepick.saveInstanceState(this, outState);
        super.onSaveInstanceState(outState);
    }

    /* TOOLBAR */

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's home/up button finishes this activity instead of navigating to a parent.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        // Both setTitle overloads go through updateTitle so the action bar shows the styled title.
        updateTitle(title);
    }

    @Override
    public void setTitle(int titleId) {
        super.setTitle(titleId);
        updateTitle(getString(titleId));
    }

    public void setActionBarVisible(boolean visible) {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // With the animation off, show and hide take effect immediately.
            actionBar.setShowHideAnimationEnabled(false);
            if (visible) {
                actionBar.show();
            } else {
                actionBar.hide();
            }
        }
    }

    private void updateTitle(CharSequence title) {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // One span covering the whole title applies the regular typeface. If there is no
            // support action bar, nothing is changed.
            actionBar.setTitle(new SpannableStringBuilder(title)
                .setSpan(new CustomTypefaceSpan(TypefaceUtils.getRegularTypeface(this)))
                .build());
        }
    }

    /* CONTENT VIEW */

    public void setView(T view) {
        this.view = view;
        setContentView(view);
    }

    public void setTouchDisabled(boolean disabled) {
        if (disabled) {
            // Already disabled: returning here keeps exactly one blocking dialog.
            if (disabledDialogFragment != null) {
                return;
            }
            // FLAG_NOT_TOUCHABLE stops this window from receiving touch events while the dialog is
            // up.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            disabledDialogFragment = new DisabledDialogFragment();
            showDialogFragment(disabledDialogFragment);
        } else {
            // The flag is cleared even when no dialog is tracked, so repeated enable calls end in
            // the same state.
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            if (disabledDialogFragment != null) {
                disabledDialogFragment.dismiss();
                disabledDialogFragment = null;
            }
        }
    }

    /* FRAGMENTS */

    public void showDialogFragment(DialogFragment dialogFragment) {
        // The canonical class name becomes the fragment manager tag.
        String fragmentClassName = dialogFragment.getClass().getCanonicalName();

        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        if (fragments != null && !fragments.isEmpty()) {
            // Only the most recently added fragment is compared. A second DisabledDialogFragment
            // is skipped while one is on top, but the same class is shown again if another
            // fragment was added after it.
            Fragment topFragment = fragments.get(fragments.size() - 1);
            if (dialogFragment.getClass().equals(topFragment.getClass())) {
                return;
            }
        }

        dialogFragment.show(getSupportFragmentManager(), fragmentClassName);
    }

    /* OPEN URLS */

    public void openUrl(String url) {
        // The analytics URL event is recorded only when an app can handle the link and it was
        // started.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivity(intent);
            URLEvent event = new URLEvent(AnalyticsEventType.URL);
            event.putString("url", url);
            analytics.track(event);
        }
    }

    public void openMap(Address address) {
        if (address == null) {
            return;
        }

        // The address is formatted as one comma-separated line and encoded into the query of a geo
        // URI at 0,0, so the map app searches for that text.
        Uri uri = Uri.parse("geo:0,0?q=" + Uri.encode(String.valueOf(AddressFormat.INSTANCE.formatAddress(address, false, ", "))));
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // Restricting the package means the intent resolves only when that map app is installed.
        intent.setPackage("com.google.android.apps.maps");

        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivity(intent);
        }
    }

    public void sendEmail(String toAddress, String subject, String body) {
        Intent intent = new Intent(Intent.ACTION_SENDTO);
        // ACTION_SENDTO with a bare mailto: URI limits handlers to email apps. The recipient goes
        // in EXTRA_EMAIL as a one-element array.
        intent.setData(Uri.parse("mailto:"));

        intent.putExtra(Intent.EXTRA_EMAIL, new String[] {toAddress});
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        // A null body leaves EXTRA_TEXT unset, so the message starts empty.
        if (body != null) {
            intent.putExtra(Intent.EXTRA_TEXT, body);
        }

        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivity(intent);
        }
    }

    public void sendSms(String phoneNumber, String body) {
        Intent intent = new Intent(Intent.ACTION_SENDTO);
        // A null or empty number gives a plain "smsto:" URI, which opens the messaging app with no
        // recipient.
        if (phoneNumber == null || phoneNumber.isEmpty()) {
            intent.setData(Uri.parse("smsto:"));
        } else {
            intent.setData(Uri.parse("smsto:" + phoneNumber));
        }
        // Messaging apps read the "sms_body" extra as prefilled text.
        intent.putExtra("sms_body", body);
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivity(intent);
        }
    }

    public void dialPhone(String phoneNumber) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        // ACTION_DIAL only fills in the dialer; the user still places the call.
        intent.setData(Uri.parse("tel:" + phoneNumber));
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivity(intent);
        }
    }

    /* PICK CONTACT */

    public void pickContact(AppCallback<Contact> callback) {
        Intent intent = new Intent(Intent.ACTION_PICK, Uri.parse("content://contacts"));
        // The phone content type limits the picker to entries with a number, so the returned URI
        // points at a phone data row.
        intent.setType(ContactsContract.CommonDataKinds.Phone.CONTENT_TYPE);
        // request code checked again in onActivityResult
        startActivityForResult(intent, 32780);
        // onActivityResult reads and clears this callback. A new pickContact call replaces any
        // callback still pending.
        contactCallback = callback;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results with other request codes, or with no pending callback, are ignored here.
        if (requestCode == 32780 && contactCallback != null) {
            if (resultCode == RESULT_OK) {
                Uri contactUri = data.getData();
                if (contactUri != null) {
                    Contact contact = new Contact();
                    // The projection order fixes the indexes read below: 0 is the display name and
                    // 1 the number. Try-with-resources closes the cursor.
                    try (android.database.Cursor cursor = getContentResolver().query(contactUri, new String[]{
                            ContactsContract.Contacts.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER}, null, null, null)) {
                        // If the query yields no row, the Contact is still passed to onSuccess
                        // with its fields unset.
                        if (cursor != null && cursor.moveToFirst()) {
                            contact.name = cursor.getString(0);
                            contact.phoneNumber = new PhoneNumber(cursor.getString(1));
                        }
                    }
                    contactCallback.onSuccess(contact);
                    contactCallback = null;
                    return;
                }
            }
            // Reached on cancel or any other non-OK result, and when no URI came back. The caller
            // receives the generic error string.
            contactCallback.onError(AppError.fromMessage(getString(R.string.error_default)));
            contactCallback = null;
        }
    }

}
