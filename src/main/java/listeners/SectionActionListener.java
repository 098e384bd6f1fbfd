package listeners;

import com.telviren.mobile.android.telviren.ui.recyclerview.RecyclerHeaderView;
import com.telviren.mobile.android.telviren.ui.recyclerview.RecyclerViewAdapter;
import com.telviren.mobile.android.telviren.ui.recyclerview.RecyclerViewSection;

/**
 * Passes a tap on a section header's action to the adapter, with the section it belongs to.
 */
public final class SectionActionListener implements RecyclerHeaderView.Listener {
    public final int kind;
    public final RecyclerViewAdapter adapter;
    public final RecyclerViewSection section;

    public SectionActionListener(int kind, RecyclerViewAdapter adapter, RecyclerViewSection section) {
        this.kind = kind;
        this.adapter = adapter;
        this.section = section;
    }

    @Override
    public final void onActionClicked() {
        // The adapters handle their header actions in onSectionRemoved.
        adapter.onSectionRemoved(section);
    }
}
