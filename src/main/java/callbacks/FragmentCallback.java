package callbacks;

import com.telviren.mobile.android.telviren.analytics.Analytics;
import com.telviren.mobile.android.telviren.analytics.events.InviteEvent;
import com.telviren.mobile.android.telviren.sharing.ShareMedium;
import com.telviren.mobile.android.telviren.sharing.ShareCallback;
import com.telviren.mobile.android.telviren.ui.client.search.ClientSearchFragment;
import com.telviren.mobile.android.telviren.ui.widgets.ErrorStateView;

/**
 * The search tab's callbacks: a shared invite is logged as an invite to a barber, and the action
 * of the permissions error asks again and reloads the search.
 */
public final class FragmentCallback implements ShareCallback, ErrorStateView.Listener {
  public final ClientSearchFragment fragment;

  public FragmentCallback(ClientSearchFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onShare(ShareMedium medium) {
    Analytics analytics = fragment.analytics;
    if (analytics != null) {
      analytics.track(new InviteEvent(InviteEvent.Recipient.BARBER, medium));
    }
  }

  @Override
  public void onAction() {
    fragment.loadSearchResults();
  }
}
