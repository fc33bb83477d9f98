// Stand-in for ThirtyInch's TiPresenter (not served by Maven Central): the presenter lifecycle the
// screens use. It is created once (create), gets its view attached when the screen starts and
// detached when it stops, and is destroyed with its screen. The recovered presenters override the
// attach step under two names, attachView and a (and the detach step as b): attachView passes on
// to a, and detachView to b, so an override of either runs once and its super call attaches.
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
        a(view);
    }

    /** The recovered code's name for the attach step that attachView runs. */
    public void a(V view) {
        if (destroyed) {
            throw new IllegalStateException("presenter is destroyed, can't attach a view");
        }
        if (this.view != null && this.view != view) {
            b();
        }
        this.view = view;
        onAttachView(view);
    }

    protected void onAttachView(V view) {
    }

    /** Detaches the view; getView() returns null until the next attach. */
    public void detachView() {
        b();
    }

    /** The recovered code's name for the detach step that detachView runs. */
    public void b() {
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
            b();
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
