/*
 * Holds a FirebaseApp and receives its background-state changes, but the callback ignores the flag
 * and does nothing.
 */
package firebase.datacollection;

import com.google.firebase.FirebaseApp;

public final class FirebaseAppBackgroundListener implements FirebaseApp.BackgroundStateChangeListener {
  public final FirebaseApp app;

  public FirebaseAppBackgroundListener(FirebaseApp app) {
    this.app = app;
  }

  @Override
  public void onBackgroundStateChanged(boolean background) {}

}
