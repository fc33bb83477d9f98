// Stand-in for the searchable spinner library's ISpinnerSelectedView (not served by Maven Central):
// an adapter that gives the view the closed SearchableSpinner shows for a selected position, or
// for no selection.
package gr.escsoft.michaelprimez.searchablespinner.interfaces;

import android.view.View;

public interface ISpinnerSelectedView {
    View getNoSelectionView();

    View getSelectedView(int position);
}
