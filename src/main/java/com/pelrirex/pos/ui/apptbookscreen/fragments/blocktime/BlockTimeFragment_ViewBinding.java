/*
 * Binds a BlockTimeFragment to its inflated layout. The constructor looks up seven views from
 * source and stores them in the fragment's fields. It also attaches a debouncing click listener to
 * each of the four date and time text views, and each listener forwards to the fragment's shared
 * onViewClicked. Those four views are also kept in this object's own fields so that unbind can
 * detach their listeners later. unbind nulls the fragment's view fields and clears the listeners,
 * and a second call throws.
 */
package com.pelrirex.pos.ui.apptbookscreen.fragments.blocktime;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelrirex.pos.R;
import com.philliphsu.numberpadtimepicker.NumberPadTimePicker;

public class BlockTimeFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind, so a null value marks the bindings as already
   * cleared.
   */
  private BlockTimeFragment target;

  /**
   * Kept only so unbind can remove the click listener from tvFromDate. The next three view fields
   * do the same for tvToDate, tvFromTime and tvToTime.
   */
  private View view7f0a0586;

  private View view7f0a067c;

  private View view7f0a0589;

  private View view7f0a067e;

  @UiThread
  public BlockTimeFragment_ViewBinding(final BlockTimeFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the quoted field, if the layout lacks the id or the
    // view has another type. A mismatch therefore surfaces at bind time rather than as a later
    // null field.
    target.fromTimePicker = Utils.findRequiredViewAsType(source, R.id.fromTimePicker, "field 'fromTimePicker'", NumberPadTimePicker.class);
    target.toTimePicker = Utils.findRequiredViewAsType(source, R.id.toTimePicker, "field 'toTimePicker'", NumberPadTimePicker.class);
    // This view is both a bound field and a click source, so it is looked up once and then cast.
    view = Utils.findRequiredView(source, R.id.tvFromDate, "field 'tvFromDate' and method 'onViewClicked'");
    target.tvFromDate = Utils.castView(view, R.id.tvFromDate, "field 'tvFromDate'", TextView.class);
    view7f0a0586 = view;
    view.setOnClickListener(new TvFromDateClickListener(target));
    view = Utils.findRequiredView(source, R.id.tvToDate, "field 'tvToDate' and method 'onViewClicked'");
    target.tvToDate = Utils.castView(view, R.id.tvToDate, "field 'tvToDate'", TextView.class);
    view7f0a067c = view;
    view.setOnClickListener(new TvToDateClickListener(target));
    view = Utils.findRequiredView(source, R.id.tvFromTime, "field 'tvFromTime' and method 'onViewClicked'");
    target.tvFromTime = Utils.castView(view, R.id.tvFromTime, "field 'tvFromTime'", TextView.class);
    view7f0a0589 = view;
    view.setOnClickListener(new TvFromTimeClickListener(target));
    view = Utils.findRequiredView(source, R.id.tvToTime, "field 'tvToTime' and method 'onViewClicked'");
    target.tvToTime = Utils.castView(view, R.id.tvToTime, "field 'tvToTime'", TextView.class);
    view7f0a067e = view;
    view.setOnClickListener(new TvToTimeClickListener(target));
    target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tvNickName, "field 'tvNickName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BlockTimeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fromTimePicker = null;
    target.toTimePicker = null;
    target.tvFromDate = null;
    target.tvToDate = null;
    target.tvFromTime = null;
    target.tvToTime = null;
    target.tvNickName = null;

    // Detaching each listener drops its reference to the fragment, so the views no longer reach
    // it.
    view7f0a0586.setOnClickListener(null);
    view7f0a0586 = null;
    view7f0a067c.setOnClickListener(null);
    view7f0a067c = null;
    view7f0a0589.setOnClickListener(null);
    view7f0a0589 = null;
    view7f0a067e.setOnClickListener(null);
    view7f0a067e = null;
  }

  /**
   * Each of the four listener classes holds the fragment and passes the clicked view to
   * onViewClicked unchanged. The debouncing base class ignores a repeat click that comes too soon,
   * so a double tap calls onViewClicked once.
   */
  private static class TvFromDateClickListener extends DebouncingOnClickListener {
    public final BlockTimeFragment target;

    public TvFromDateClickListener(BlockTimeFragment target) {
      super();
      this.target = target;
    }

    @Override
    public void doClick(View p0) {
      target.onViewClicked(p0);
    }
  }

  private static class TvToDateClickListener extends DebouncingOnClickListener {
    public final BlockTimeFragment target;

    public TvToDateClickListener(BlockTimeFragment target) {
      super();
      this.target = target;
    }

    @Override
    public void doClick(View p0) {
      target.onViewClicked(p0);
    }
  }

  private static class TvFromTimeClickListener extends DebouncingOnClickListener {
    public final BlockTimeFragment target;

    public TvFromTimeClickListener(BlockTimeFragment target) {
      super();
      this.target = target;
    }

    @Override
    public void doClick(View p0) {
      target.onViewClicked(p0);
    }
  }

  private static class TvToTimeClickListener extends DebouncingOnClickListener {
    public final BlockTimeFragment target;

    public TvToTimeClickListener(BlockTimeFragment target) {
      super();
      this.target = target;
    }

    @Override
    public void doClick(View p0) {
      target.onViewClicked(p0);
    }
  }
}
