/*
 * Moves focus to the next view below a text field when the keyboard's Next action fires, and does
 * nothing when nothing focusable lies below.
 */
package app.listeners;

public final class FocusSearchEditorListener implements android.widget.TextView.OnEditorActionListener {

    public final int kind;

    public FocusSearchEditorListener(final int kind) {
        this.kind = kind;

    }

    @Override
    public final boolean onEditorAction(android.widget.TextView textView, final int actionId, android.view.KeyEvent keyEvent) {
        // Kind 0 and every other kind run the same check, so kind only chooses between two
        // identical branches.
        switch (this.kind) {
            case 0:
                // focusSearch is checked first so that requestFocus is tried only when a focusable
                // view actually exists in the downward direction.
                if (actionId == android.view.inputmethod.EditorInfo.IME_ACTION_NEXT
                        && textView.focusSearch(android.view.View.FOCUS_DOWN) != null) {
                    return !textView.requestFocus(android.view.View.FOCUS_DOWN);
                }
                return false;
            default:
                if (actionId == android.view.inputmethod.EditorInfo.IME_ACTION_NEXT
                        && textView.focusSearch(android.view.View.FOCUS_DOWN) != null) {
                    return !textView.requestFocus(android.view.View.FOCUS_DOWN);
                }
        }
        return false;
    }
}
