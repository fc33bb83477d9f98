// Stand-in for the searchable spinner library's IStatusListener
// (gr.escsoft.michaelprimez.searchablespinner, not served by Maven Central): told when the
// SearchableSpinner's drop-down opens and closes.
package gr.escsoft.michaelprimez.searchablespinner.interfaces;

public interface IStatusListener {
    void spinnerIsOpening();

    void spinnerIsClosing();
}
