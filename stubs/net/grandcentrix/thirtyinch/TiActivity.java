// Stand-in for ThirtyInch's TiActivity (not served by Maven Central): an activity that creates its
// presenter once through providePresenter() in onCreate, attaches itself (wrapped by TiViewProxy)
// as the presenter's view in onStart, detaches it in onStop and destroys the presenter in onDestroy.
package net.grandcentrix.thirtyinch;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public abstract class TiActivity<P extends TiPresenter, V extends TiView> extends AppCompatActivity {

    private P presenter;

    public abstract P providePresenter();

    public P getPresenter() {
        return presenter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (presenter == null) {
            presenter = providePresenter();
            if (presenter == null) {
                throw new IllegalStateException("providePresenter() returned null");
            }
            presenter.create();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        presenter.attachView(TiViewProxy.<V>wrap(this));
    }

    @Override
    protected void onStop() {
        presenter.detachView();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        presenter.destroy();
        super.onDestroy();
    }
}
