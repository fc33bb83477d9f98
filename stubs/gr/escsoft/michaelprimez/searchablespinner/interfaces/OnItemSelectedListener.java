// Stand-in for the searchable spinner library's item listener (not served by Maven Central): told
// when the search starts, an item is picked, the drop-down closes with nothing picked, or the
// search is done (the keyboard's done key).
package gr.escsoft.michaelprimez.searchablespinner.interfaces;

import android.view.View;

public interface OnItemSelectedListener {
    void onItemSelected(View view, int position, long id);

    void onNothingSelected();

    void onDoneSelect();

    void onStartSearch();
}
