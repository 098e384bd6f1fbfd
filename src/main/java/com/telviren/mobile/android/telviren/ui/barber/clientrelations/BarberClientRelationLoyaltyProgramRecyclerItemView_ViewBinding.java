/*
 * Binds the loyalty row's four views: the constructor finds each id under source and assigns the
 * view to the matching protected field of the target.
 */
package com.telviren.mobile.android.telviren.ui.barber.clientrelations;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.ui.widgets.HorizontalProgressBar;
import com.telviren.mobile.android.telviren.ui.widgets.TextView;

public class BarberClientRelationLoyaltyProgramRecyclerItemView_ViewBinding implements Unbinder {

    /**
     * Every lookup searches source, so source must be the root view that holds the row's layout.
     */
    public BarberClientRelationLoyaltyProgramRecyclerItemView_ViewBinding(
        final BarberClientRelationLoyaltyProgramRecyclerItemView target,
        final View source) {
        // findRequiredViewAsType throws if the id is absent or the view has another type, and the
        // quoted field name appears in that exception's message.
        target.rewardTextView = Utils.findRequiredViewAsType(source, R.id.recycler_item_view_barber_client_relation_loyalty_program_reward_text_view, "field 'rewardTextView'", TextView.class);
        target.progressTextView = Utils.findRequiredViewAsType(source, R.id.recycler_item_view_barber_client_relation_loyalty_program_progress_text_view, "field 'progressTextView'", TextView.class);
        target.goalTextView = Utils.findRequiredViewAsType(source, R.id.recycler_item_view_barber_client_relation_loyalty_program_goal_text_view, "field 'goalTextView'", TextView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.recycler_item_view_barber_client_relation_loyalty_program_horizontal_progress_bar, "field 'progressBar'", HorizontalProgressBar.class);
    }

    @Override
    public void unbind() {
    }
}
