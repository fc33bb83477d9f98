/*
 * Drives the tip-adjust screen of a ticket: a numeric keypad builds a tip amount, which is shown
 * as currency and sent to the presenter on every keystroke, while the void, slip-printing and
 * tip/signature buttons forward to the presenter. The presenter calls back through the view
 * interface to set up the screen, show a captured signature bitmap, and report the tablet's
 * connection and screen state as a blinking status line. setParm must run before the presenter is
 * built, because providePresenter passes its fields on. The amount given to initialize decides
 * whether the keypad, the tip button and the final status text appear.
 */
package com.pelrirex.pos.ui.ticketscreen.subscreens.processtipadjust;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.davidmiguel.numberkeyboard.NumberKeyboard;
import com.davidmiguel.numberkeyboard.NumberKeyboardListener;
import com.pelrirex.pos.R;
import com.pelrirex.pos.helper.KeyPadHelper;
import com.pelrirex.pos.model.KeyPadType;
import com.pelrirex.pos.model.PaymentType;
import com.pelrirex.pos.model.dto.SignatureDto;
import com.pelrirex.pos.model.dto.TicketParm;
import com.pelrirex.pos.ui.helpers.PFTiFragment;
import com.pelrirex.pos.ui.helpers.PFTiPresenter;
import com.pelrirex.pos.ui.ticketscreen.FastTicketPresenter;
import com.pelrirex.pos.util.Utilities;

@SuppressLint("NonConstantResourceId")
public class ProcessTipAdjustFragment extends PFTiFragment<ProcessTipAdjustPresenter, ProcessTipAdjustView> implements ProcessTipAdjustView, NumberKeyboardListener
{

	@NonNull
	@Override
	public ProcessTipAdjustPresenter providePresenter()
	{
		// Reads the fields stored by setParm; if that has not run yet, nulls and false are passed
		// on. The cast assumes the stored presenter is a FastTicketPresenter.
		return new ProcessTipAdjustPresenter((FastTicketPresenter) presenter, getContext(), ticketParm, ticketPaymentId, isAuto);
	}

	private Unbinder unbinder;
	public static final String TAG = "ProcessTipAdjustFragment";

	@BindView(R.id.tvTenderTips)
	TextView tvTenderTips;
	@BindView(R.id.numberKeyboard)
	NumberKeyboard numberKeyboard;
	@BindView(R.id.tvVoid)
	TextView tvVoid;
	@BindView(R.id.tvPrintSlip)
	TextView tvPrintSlip;
	@BindView(R.id.tvGetTips)
	TextView tvGetTips;
	@BindView(R.id.imgSignature)
	ImageView imgSignature;
	@BindView(R.id.container_signature)
	LinearLayout containerSignature;
	@BindView(R.id.tvTabletStatus)
	TextView tvTabletStatus;

	/**
	 * Raw keypad text of the tip, kept apart from the formatted display; every keypad change
	 * rewrites it and then calls showTender.
	 */
	private String tenderShow = "0";
	/**
	 * Amount passed to initialize; zero hides the keypad and the tip button and blanks the final
	 * status.
	 */
	private double amount;
	private String ticketPaymentId;
	private TicketParm ticketParm;
	private boolean isAuto;

	public void setParm(PFTiPresenter presenter, TicketParm ticketParm, String ticketPaymentId, boolean isAuto)
	{
		this.presenter = presenter;
		this.ticketParm = ticketParm;
		this.ticketPaymentId = ticketPaymentId;
		this.isAuto = isAuto;
	}

	/**
	 * Parent screen presenter handed on to the tip-adjust presenter, distinct from the one
	 * returned by getPresenter().
	 */
	private PFTiPresenter presenter;

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
	{
		super.onCreateView(inflater, container, savedInstanceState);
		final View view = inflater.inflate(R.layout.fragment_process_tip_adjust, container, false);
		unbinder = ButterKnife.bind(this, view);

		numberKeyboard.setListener(this);

		return view;
	}

	@Override
	public void onDestroyView()
	{
		super.onDestroyView();
		// Unbinding nulls every bound view field before the presenter is told to close the tablet
		// screen.
		unbinder.unbind();
		getPresenter().closeTabletScreen(true);
	}

	@OnClick({R.id.tvVoid, R.id.tvPrintSlip, R.id.tvGetTips})
	public void onViewClicked(View view)
	{
		switch (view.getId())
		{
			case R.id.tvVoid:
				getPresenter().voidTransaction();
				break;
			case R.id.tvPrintSlip:
				getPresenter().printSlip();
				break;
			case R.id.tvGetTips:
				getPresenter().getTips();
				break;
		}
	}

	@Override
	public void initialize(int status, double amount)
	{
		try
		{
			this.amount = amount;
			clearTender();
			// The status argument is used as an index into the ticket's payment list; only a
			// credit payment shows the print-slip button, and a bad index lands in the catch,
			// leaving the remaining setup undone.
			if (ticketParm.getTicketPayments().get(status).getPaymentType().equals(PaymentType.CREDIT))
			{
				tvPrintSlip.setVisibility(View.VISIBLE);
			}
			else
			{
				tvPrintSlip.setVisibility(View.GONE);
			}

			// The keypad is hidden only here and nothing in this class makes it visible again, so
			// a zero amount keeps it hidden.
			if (amount == 0)
			{
				numberKeyboard.setVisibility(View.INVISIBLE);
			}

			blink(tvTabletStatus, false);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	@Override
	public void setSignature(Bitmap bitmap)
	{
		try
		{
			imgSignature.setImageBitmap(bitmap);
			containerSignature.setVisibility(View.VISIBLE);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	@Override
	public void updateConnectionStatus(boolean device, boolean connectingTablet, String tabletStatus)
	{
		try
		{
			if (connectingTablet)
			{
				// Connecting takes precedence: for example tabletStatus "pairing" gives the l320
				// text followed by " (pairing)"; otherwise device picks l318 over l319.
				tvTabletStatus.setText(String.format("%s (%s)", getString(R.string.l320), tabletStatus));
			}
			else if (device)
			{
				tvTabletStatus.setText(getString(R.string.l318));
			}
			else
			{
				tvTabletStatus.setText(getString(R.string.l319));
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	@Override
	public void updateScreenStatus(SignatureDto.SignatureAction action)
	{
		try
		{
			switch (action)
			{
				case ON_SIGNATURE:
					tvTabletStatus.setText(getString(R.string.l321));
					blink(tvTabletStatus, true);
					break;
				case ON_TIP:
					tvTabletStatus.setText(getString(R.string.l322));
					blink(tvTabletStatus, true);
					break;
				case ON_RECEIPT:
					tvTabletStatus.setText(getString(R.string.l323));
					blink(tvTabletStatus, true);
					break;
				case ON_EMAIL:
					tvTabletStatus.setText(getString(R.string.l324));
					blink(tvTabletStatus, true);
					break;
				case ON_SMS:
					tvTabletStatus.setText(getString(R.string.l347));
					blink(tvTabletStatus, true);
					break;
				case SCREEN_OFF:
					tvTabletStatus.setText(getString(R.string.l337));
					blink(tvTabletStatus, true);
					break;
				// DONE is the only action that stops the blink; with a zero amount the status line
				// is cleared instead of showing l254.
				case DONE:
					if (amount == 0)
					{
						tvTabletStatus.setText("");
					}
					else
					{
						tvTabletStatus.setText(getString(R.string.l254));
					}
					blink(tvTabletStatus, false);
					break;
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	private void blink(TextView textView, boolean flag)
	{
		if (null != textView)
		{
			// Clearing first lets a false flag stop any running blink.
			textView.clearAnimation();
			if (flag)
			{
				// Fades from invisible to fully visible over 500 ms and back again, repeating
				// forever, so one full blink takes 1000 ms, starting after 20 ms.
				Animation anim = new AlphaAnimation(0.0f, 1.0f);
				anim.setDuration(500); // You can manage the blinking time with this parameter
				anim.setStartOffset(20);
				anim.setRepeatMode(Animation.REVERSE);
				anim.setRepeatCount(Animation.INFINITE);
				textView.startAnimation(anim);
			}
		}
	}

	@Override
	public void showGetTipButton(boolean isShow, boolean isTip)
	{
		try
		{
			if (isShow)
			{
				// With a zero amount the signature area still shows but the tip button stays
				// hidden.
				if (amount != 0)
				{
					tvGetTips.setVisibility(View.VISIBLE);
				}
				else
				{
					tvGetTips.setVisibility(View.GONE);
				}

				containerSignature.setVisibility(View.VISIBLE);
				if (isTip)
				{
					tvGetTips.setText(getString(R.string.get_tip_signature));
				}
				else
				{
					tvGetTips.setText(getString(R.string.get_signature));
				}
			}
			else
			{
				tvGetTips.setVisibility(View.GONE);
				containerSignature.setVisibility(View.GONE);
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	@Override
	public double getEnterTips()
	{
		try
		{
			if (!TextUtils.isEmpty(tvTenderTips.getText()))
			{
				// Strips the dollar sign from the displayed currency text; a parse failure or
				// empty text falls through to return 0.
				return Double.parseDouble(tvTenderTips.getText().toString().replace("$", ""));
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		return 0;
	}

	@Override
	public void setTipData(double data)
	{
		try
		{
			tenderShow = Utilities.print2Decimal(data);
			showTender(tenderShow);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	@Override
	public void onNumberClicked(int number)
	{
		// KeyPadHelper builds the new decimal string from the old one and the digit; the result is
		// parsed again in showTender.
		tenderShow = KeyPadHelper.onNumberClicked(KeyPadType.DECIMAL, tenderShow, number);
		showTender(tenderShow);
	}

	@Override
	public void onLeftAuxButtonClicked()
	{
		tenderShow = KeyPadHelper.onLeftAuxButtonClicked(tenderShow);
		showTender(tenderShow);
	}

	@Override
	public void onRightAuxButtonClicked()
	{
		// The right aux button's result does not depend on the current text.
		tenderShow = KeyPadHelper.onRightAuxButtonClicked(KeyPadType.DECIMAL);
		showTender(tenderShow);
	}

	private void showTender(String tender)
	{
		try
		{
			// The display and the presenter both take the same parsed value, so they stay in step;
			// a string that does not parse leaves both unchanged.
			tvTenderTips.setText(Utilities.printCurrency(Double.parseDouble(tender)));
			getPresenter().setTipAmount(Double.parseDouble(tender));
		}
		catch (NumberFormatException e)
		{
			e.printStackTrace();
		}
	}

	public void clearTender()
	{
		try
		{
			// Resetting to "0" also sends a zero tip to the presenter through showTender.
			tenderShow = "0";
			showTender(tenderShow);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
}
