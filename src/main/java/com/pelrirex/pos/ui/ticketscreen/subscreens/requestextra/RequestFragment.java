/*
 * Drives a ticket sub-screen that works in one of two modes: in add mode it shows a form where a
 * request text and an optional price are typed, otherwise it shows a list of existing requests.
 * The owner must call setParm before the presenter is provided, since providePresenter passes the
 * stored presenter, list and mode flag into a new RequestPresenter. When that presenter attaches,
 * it calls initialize to switch the visible panel and, in list mode, loadRequest to fill the
 * RecyclerView. The presenter later reads the typed values through getRequestInfo.
 */
package com.pelrirex.pos.ui.ticketscreen.subscreens.requestextra;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.pelrirex.pos.R;
import com.pelrirex.pos.model.RequestInfoBaseModel;
import com.pelrirex.pos.repository.TableHelpersKt;
import com.pelrirex.pos.ui.helpers.PFTiFragment;
import com.pelrirex.pos.ui.helpers.PFTiPresenter;
import com.pelrirex.pos.ui.ticketscreen.FastTicketPresenter;
import com.pelrirex.pos.ui.ticketscreen.subscreens.requestextra.adapter.RequestAdapter;
import com.pelrirex.pos.util.Keyboard;
import com.pelrirex.pos.util.UiUtilities;
import com.pelrirex.pos.util.Utilities;
import com.pelrirex.pos.view.GridSpacingItemDecoration;

import java.util.List;

@SuppressLint("NonConstantResourceId")
public class RequestFragment extends PFTiFragment<RequestPresenter, RequestView> implements RequestView {

    public static final String TAG = "RequestFragment";

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.rc_request)
    RecyclerView rcRequest;
    @BindView(R.id.requestRecyclerView)
    LinearLayout requestRecyclerView;
    @BindView(R.id.etRequest)
    EditText etRequest;
    @BindView(R.id.etPrice)
    EditText etPrice;
    @BindView(R.id.requestEditForm)
    LinearLayout requestEditForm;
    private Unbinder unbinder;
    private boolean isAdd;
    private List<RequestInfoBaseModel> requestInfoBaseModels;
    private PFTiPresenter presenter;

    /**
     * Only the request text is required; an empty price is allowed and becomes 0 in
     * getRequestInfo. On failure the user sees a message dialog and false is returned.
     */
    private boolean checkInputs() {
        if (TextUtils.isEmpty(etRequest.getText())) {
            showMessage(UiUtilities.DialogTitleType.MESSAGE, null, getString(R.string.t181));
            return false;
        }

        return true;
    }

    public static RequestFragment newInstance() {
        return new RequestFragment();
    }

    /**
     * When validation fails the new model is returned with neither name nor amount set, so callers
     * get a blank object rather than null. For example, typing "Extra cheese" with an empty price
     * gives the name "Extra cheese" after replacePipe and the amount 0.
     */
    @Override
    public RequestInfoBaseModel getRequestInfo() {

        RequestInfoBaseModel requestInfoBaseModel = new RequestInfoBaseModel();

        if (checkInputs()) {
            requestInfoBaseModel.setName(Utilities.replacePipe(etRequest.getText().toString()));
            requestInfoBaseModel.setAmount(TextUtils.isEmpty(etPrice.getText()) ? 0 : Double.parseDouble(etPrice.getText().toString()));
        }

        return requestInfoBaseModel;
    }

    @Override
    public void initialize() {

        // The mode flag comes from setParm. Add mode shows only the form and forces the keyboard
        // up with focus on the request field; remove mode shows only the list.
        if (isAdd) {
            tvTitle.setText(getString(R.string.add_request));
            requestEditForm.setVisibility(View.VISIBLE);
            requestRecyclerView.setVisibility(View.GONE);
            etRequest.requestFocus();
            Keyboard.showForce(requireActivity());
        } else {
            tvTitle.setText(getString(R.string.remove_request));
            requestEditForm.setVisibility(View.GONE);
            requestRecyclerView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void loadRequest(List<RequestInfoBaseModel> requestInfoBaseModels) {

        // Uses the list passed in, not the field stored by setParm. Each call builds a fresh
        // adapter over that list, and the adapter sends item clicks to this screen's presenter.
        rcRequest.setNestedScrollingEnabled(false);
        RequestAdapter requestAdapter = new RequestAdapter(getPresenter(), requestInfoBaseModels);
        LinearLayoutManager llm = new LinearLayoutManager(getContext());
        llm.setOrientation(RecyclerView.VERTICAL);
        rcRequest.setLayoutManager(llm);
        // The count check stops repeated calls from stacking another 1dp spacing decoration on top
        // of the existing one.
        if (rcRequest.getItemDecorationCount() == 0) {
            rcRequest.addItemDecoration(new GridSpacingItemDecoration(1, Utilities.dpToPx(1, (requireContext())), true));
        }
        TableHelpersKt.setDefaultItemAnimator(rcRequest);
        rcRequest.setAdapter(requestAdapter);
    }

    ///////////////////////////////////////////////////////////////////////////
    // Life cycle
    ///////////////////////////////////////////////////////////////////////////
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        View v = inflater.inflate(R.layout.fragment_request, container, false);
        // The returned Unbinder is kept so that onDestroyView can clear the bound view fields.
        unbinder = ButterKnife.bind(this, v);

        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the references to views that no longer exist; a second unbind on the same binder
        // throws IllegalStateException.
        unbinder.unbind();
    }

    /**
     * Must run before the presenter is created, because the stored values are read only in
     * providePresenter.
     */
    public void setParm(PFTiPresenter presenter, List<RequestInfoBaseModel> requestInfoBaseModels, boolean isAdd) {
        this.presenter = presenter;
        this.requestInfoBaseModels = requestInfoBaseModels;
        this.isAdd = isAdd;
    }

    @NonNull
    @Override
    public RequestPresenter providePresenter() {

        // The cast requires the presenter given to setParm to be a FastTicketPresenter. A null
        // presenter makes the RequestPresenter constructor fail when it registers itself.
        return new RequestPresenter((FastTicketPresenter) presenter, requestInfoBaseModels, isAdd);
    }
}
