// Stand-in for ThirtyInch's TiPresenter (not served by Maven Central): the presenter lifecycle the
// screens use. It is created once (create), gets its view attached when the screen starts and
// detached when it stops, and is destroyed with its screen.
package net.grandcentrix.thirtyinch;

public abstract class TiPresenter<V extends TiView> {

    private V view;
    private boolean created;
    private boolean destroyed;

    /** Called once by the screen after providePresenter. */
    public final void create() {
        if (created) {
            return;
        }
        created = true;
        onCreate();
    }

    protected void onCreate() {
    }

    /** Attaches the screen's view (wrapped so CallOnMainThread methods reach the main thread). */
    public void attachView(V view) {
        if (destroyed) {
            throw new IllegalStateException("presenter is destroyed, can't attach a view");
        }
        if (this.view != null && this.view != view) {
            detachView();
        }
        this.view = view;
        onAttachView(view);
    }

    protected void onAttachView(V view) {
    }

    /** Detaches the view; getView() returns null until the next attach. */
    public void detachView() {
        if (view == null) {
            return;
        }
        onDetachView();
        view = null;
    }

    protected void onDetachView() {
    }

    /** Called once when the screen goes away; detaches the view first if it is still attached. */
    public final void destroy() {
        if (destroyed) {
            return;
        }
        if (view != null) {
            detachView();
        }
        destroyed = true;
        onDestroy();
    }

    protected void onDestroy() {
    }

    /** The attached view, or null while none is attached. */
    public V getView() {
        return view;
    }

    public boolean isViewAttached() {
        return view != null;
    }

    public boolean isDestroyed() {
        return destroyed;
    }
}
