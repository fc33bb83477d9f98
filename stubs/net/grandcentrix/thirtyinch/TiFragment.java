// Stand-in for ThirtyInch's TiFragment (not served by Maven Central): a fragment that creates its
// presenter through providePresenter() in onCreate (again only after the previous one was
// destroyed), attaches itself (wrapped by TiViewProxy) as the presenter's view in onStart,
// detaches it in onStop and destroys the presenter in onDestroy.
package net.grandcentrix.thirtyinch;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

public abstract class TiFragment<P extends TiPresenter, V extends TiView> extends Fragment {

    private P presenter;

    public abstract P providePresenter();

    public P getPresenter() {
        return presenter;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (presenter == null || presenter.isDestroyed()) {
            presenter = providePresenter();
            if (presenter == null) {
                throw new IllegalStateException("providePresenter() returned null");
            }
            presenter.create();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        presenter.attachView(TiViewProxy.<V>wrap(this));
    }

    @Override
    public void onStop() {
        presenter.detachView();
        super.onStop();
    }

    @Override
    public void onDestroy() {
        presenter.destroy();
        super.onDestroy();
    }
}
