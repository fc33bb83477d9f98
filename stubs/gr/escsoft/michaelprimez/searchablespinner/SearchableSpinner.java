// Stand-in for the searchable spinner library's SearchableSpinner
// (gr.escsoft.michaelprimez.searchablespinner, not served by Maven Central), built in code. Closed,
// it shows the adapter's view for the selected position (getSelectedView) or for no selection.
// Opened (a tap or triggerClick), it shows a search field and a drop-down list of the adapter's
// rows; typing filters the adapter through its Filter; a tap on a row selects it, tells the
// listener and closes the drop-down.
package gr.escsoft.michaelprimez.searchablespinner;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Filterable;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import gr.escsoft.michaelprimez.searchablespinner.interfaces.ISpinnerSelectedView;
import gr.escsoft.michaelprimez.searchablespinner.interfaces.IStatusListener;
import gr.escsoft.michaelprimez.searchablespinner.interfaces.OnItemSelectedListener;

public class SearchableSpinner extends LinearLayout {

    private static final int NO_SELECTION = -1;

    private final FrameLayout selectedContainer;
    private final EditText searchEdit;
    private final ListView listView;
    private final PopupWindow dropDown;
    private BaseAdapter adapter;
    private OnItemSelectedListener itemListener;
    private IStatusListener statusListener;
    private boolean useKeyboard = true;
    private boolean open;
    private int selectedPosition = NO_SELECTION;

    public SearchableSpinner(Context context) {
        this(context, null);
    }

    /**
     * Only LinearLayout sees attrs in this stub; none of the spinner's own XML attributes are
     * read, unlike the library's view, which reads its own spinner attributes from them.
     */
    public SearchableSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        selectedContainer = new FrameLayout(context);
        selectedContainer.setOnClickListener(v -> triggerClick());
        addView(selectedContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        searchEdit = new EditText(context);
        searchEdit.setSingleLine(true);
        searchEdit.setImeOptions(EditorInfo.IME_ACTION_DONE);
        searchEdit.setVisibility(GONE);
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (adapter instanceof Filterable) {
                    ((Filterable) adapter).getFilter().filter(s);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        searchEdit.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                if (itemListener != null) {
                    itemListener.onDoneSelect();
                }
                return true;
            }
            return false;
        });
        addView(searchEdit, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        listView = new ListView(context);
        listView.setOnItemClickListener((parent, view, position, id) -> select(view, position, id));
        // The drop-down here is a plain PopupWindow shown at once, whereas the library opens its
        // list inside the view with a reveal animation.
        dropDown = new PopupWindow(listView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
        dropDown.setOutsideTouchable(true);
        dropDown.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        dropDown.setOnDismissListener(() -> {
            if (open) {
                finishClosing();
                if (itemListener != null) {
                    itemListener.onNothingSelected();
                }
            }
        });
    }

    public void setAdapter(BaseAdapter adapter) {
        this.adapter = adapter;
        listView.setAdapter(adapter);
        selectedPosition = NO_SELECTION;
        showSelected();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        itemListener = listener;
    }

    public void setStatusListener(IStatusListener listener) {
        statusListener = listener;
    }

    /** Whether opening the search brings up the soft keyboard. */
    public void setIsUseKeyboard(boolean useKeyboard) {
        this.useKeyboard = useKeyboard;
    }

    public void setSearchHint(String hint) {
        searchEdit.setHint(hint);
    }

    /** Drops the selection, so the closed spinner shows its no-selection view again. */
    public void showSearchHint() {
        selectedPosition = NO_SELECTION;
        showSelected();
    }

    public String getSearchText() {
        return searchEdit.getText().toString();
    }

    /** Opens the search as a tap on the spinner does. */
    public void triggerClick() {
        if (open || adapter == null) {
            return;
        }
        open = true;
        if (statusListener != null) {
            statusListener.spinnerIsOpening();
        }
        if (itemListener != null) {
            itemListener.onStartSearch();
        }
        selectedContainer.setVisibility(GONE);
        searchEdit.setText("");
        searchEdit.setVisibility(VISIBLE);
        searchEdit.requestFocus();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            if (useKeyboard) {
                imm.showSoftInput(searchEdit, InputMethodManager.SHOW_IMPLICIT);
            } else {
                imm.hideSoftInputFromWindow(searchEdit.getWindowToken(), 0);
            }
        }
        if (getWindowToken() != null) {
            dropDown.setWidth(getWidth() > 0 ? getWidth() : ViewGroup.LayoutParams.MATCH_PARENT);
            dropDown.showAsDropDown(this);
        }
    }

    public void closeDropDown() {
        if (!open) {
            return;
        }
        finishClosing();
    }

    /** Hides the search field (and keyboard) and shows the selection again. */
    public void hideEdit() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(searchEdit.getWindowToken(), 0);
        }
        searchEdit.setVisibility(GONE);
        selectedContainer.setVisibility(VISIBLE);
    }

    private void select(View view, int position, long id) {
        selectedPosition = position;
        finishClosing();
        if (itemListener != null) {
            itemListener.onItemSelected(view, position, id);
        }
    }

    private void finishClosing() {
        open = false;
        if (dropDown.isShowing()) {
            dropDown.dismiss();
        }
        hideEdit();
        showSelected();
        if (statusListener != null) {
            statusListener.spinnerIsClosing();
        }
    }

    private void showSelected() {
        selectedContainer.removeAllViews();
        if (!(adapter instanceof ISpinnerSelectedView)) {
            return;
        }
        ISpinnerSelectedView views = (ISpinnerSelectedView) adapter;
        View shown = selectedPosition == NO_SELECTION ? views.getNoSelectionView() : views.getSelectedView(selectedPosition);
        if (shown != null) {
            selectedContainer.addView(shown);
        }
    }
}
