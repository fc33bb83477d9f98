/*
 * Hosts a signature pad inside canvasLayout and wires three buttons to it: clear empties the pad,
 * getsign accepts it, and cancel only logs. onCreate binds the views and builds the pad. The
 * toolbar is set up separately, in initialize, which the presenter from providePresenter calls
 * once the view is attached. Leaving by the home arrow, the ic_cancel menu item, the back key or
 * onUserLeaveHint ends in finish().
 */
package com.pelrirex.pos.ui.employeescreen;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelrirex.pos.R;
import com.pelrirex.pos.ui.helpers.PFTiActivity;
import com.pelrirex.pos.util.ImageUtil;
import com.pelrirex.pos.util.UiUtilities;
import com.pelrirex.pos.view.sig.Signature;

public class EmployeeActivity extends PFTiActivity<EmployeePresenter, EmployeeView> implements EmployeeView {

	@BindView(R.id.toolbar)
	public Toolbar toolbar;
	@BindView(R.id.cancel)
	public Button cancel;
	@BindView(R.id.clear)
	public Button clear;
	@BindView(R.id.getsign)
	public Button getsign;
	@BindView(R.id.canvasLayout)
	public LinearLayout canvasLayout;

	public Signature mSignature;
	public View view;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		UiUtilities.hideNav(getWindow());
		setContentView(R.layout.activity_employee);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		// ButterKnife.bind must run before setupSignaturePad, because that method dereferences
		// canvasLayout and the three buttons, which stay null until bound.
		ButterKnife.bind(this);
		setupSignaturePad();
	}

	private void setupSignaturePad() {
		mSignature = new Signature(getApplicationContext());
		mSignature.setBackgroundColor(Color.WHITE);
		canvasLayout.addView(mSignature, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

		// getsign starts disabled and is enabled only from onSigned once the pad holds strokes,
		// while clear disables it again, so accepting needs a non-empty signature.
		getsign.setEnabled(false);
		// view is the canvas container, and the accept branch turns on its drawing cache.
		view = canvasLayout;
		getsign.setOnClickListener(clickListener);
		clear.setOnClickListener(clickListener);
		cancel.setOnClickListener(clickListener);

		mSignature.setOnSignedListener(new Signature.OnSignedListener() {
			@Override
			public void onStartSigning() {
				Log.i("SIGN", "start signing");
			}

			@Override
			public void onSigned() {
				Log.i("SIGN", "finish signing");
				// The emptiness check keeps the accept button disabled when a finished gesture
				// left nothing drawn.
				if (!mSignature.isEmpty()) {
					ImageUtil.convertToBase64(mSignature.getTransparentSignatureBitmap());
					Log.i("SIGN", "get bitmap");
					getsign.setEnabled(true);
				}
			}

			@Override
			public void onClear() {
				Log.i("SIGN", "clear");
			}
		});
	}

	public View.OnClickListener clickListener = new View.OnClickListener() {
		public void onClick(View v) {
			// The buttons are told apart by reference identity against the bound fields, so one
			// listener serves all three.
			if (v == clear) {
				Log.v("log_tag", "Panel Cleared");
				mSignature.clear();
				getsign.setEnabled(false);
			} else if (v == getsign) {
				Log.v("log_tag", "Panel Saved");
				// The drawing cache, toast and recreate() run only below SDK 23, and recreate()
				// rebuilds the screen with an empty pad. On 23 and above the click only logs.
				if (Build.VERSION.SDK_INT < 23) {
					view.setDrawingCacheEnabled(true);
					Toast.makeText(getApplicationContext(), "Successfully Saved", Toast.LENGTH_SHORT).show();
					recreate();
				}
			} else if (v == cancel) {
				Log.v("log_tag", "Panel Canceled");
			}
		}
	};

	@Override
	public void initialize() {
		setUpToolbar();
	}

	private void setUpToolbar() {
		setSupportActionBar(toolbar);
		ActionBar actionBar = getSupportActionBar();
		actionBar.setTitle(R.string.screen_employees);
		actionBar.setSubtitle("");
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_employee, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The home arrow enabled in setUpToolbar and ic_cancel both close the screen, and every
		// item returns true.
		switch (item.getItemId()) {
			case android.R.id.home:
				cancelClick();
				break;

			case R.id.ic_cancel:
				cancelClick();
				break;
		}
		return true;
	}

	@Override
	public void onUserLeaveHint() {
		super.onUserLeaveHint();
		cancelClick();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		cancelClick();
	}

	private void cancelClick() {
		finish();
	}

	@NonNull
	@Override
	public EmployeePresenter providePresenter() {
		return new EmployeePresenter(this);
	}
}
