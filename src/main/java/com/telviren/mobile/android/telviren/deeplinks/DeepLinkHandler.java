/*
 * Holds the Branch client given at construction, with a public pending link and a handled flag
 * that this class never sets.
 */
package com.telviren.mobile.android.telviren.deeplinks;

import io.branch.referral.Branch;

/** Handles Branch IO deep links. */
public class DeepLinkHandler {

    public DeepLink pendingLink;

    public boolean handled;

    public final Branch branch;

    public DeepLinkHandler(Branch branch) {
        this.branch = branch;
    }
}
