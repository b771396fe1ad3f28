/*
 * Turns a DetailProc's five HTML text fields into plain text and writes them to six TextViews,
 * with the agency field shown twice. setDetail stores the object in mDetail, sets dirty bit 0x1
 * and requests a rebind. executeBindings takes and clears the bits, reads the five strings and
 * records for each whether it is present in extra local bits. It parses only the present strings
 * with Html.fromHtml and picks either the parsed text or a blank for each view. The constructor
 * maps an 8-slot view array, hands slot 7 to the superclass as organization and calls
 * invalidateAll to schedule the first pass.
 */
package vn.briveren.digo.citizens.databinding;

import android.text.Html;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import vn.briveren.digo.citizens.R;
import vn.briveren.digo.citizens.model.publicservices.DetailProc;

public class FragmentTabGeneralDetailBindingImpl extends FragmentTabGeneralDetailBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // organization is the only view reached by id; the 7 must match the slot the constructor casts
    // and passes up.
    sViewsWithIds.put(R.id.organization, 7);
  }
  // views
  @NonNull
  private final androidx.core.widget.NestedScrollView mboundView0;

  @NonNull
  private final TextView mboundView1;

  @NonNull
  private final TextView mboundView2;

  @NonNull
  private final TextView mboundView3;

  @NonNull
  private final TextView mboundView4;

  @NonNull
  private final TextView mboundView5;

  @NonNull
  private final TextView mboundView6;

  public FragmentTabGeneralDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 8 slots cover indices 0 to 7.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private FragmentTabGeneralDetailBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[7]
        );
    this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.widget.TextView) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (android.widget.TextView) bindings[2];
    this.mboundView2.setTag(null);
    this.mboundView3 = (android.widget.TextView) bindings[3];
    this.mboundView3.setTag(null);
    this.mboundView4 = (android.widget.TextView) bindings[4];
    this.mboundView4.setTag(null);
    this.mboundView5 = (android.widget.TextView) bindings[5];
    this.mboundView5.setTag(null);
    this.mboundView6 = (android.widget.TextView) bindings[6];
    this.mboundView6.setTag(null);

    setRootTag(root);
    // Schedules a first pass so every text view is written even before a DetailProc is set.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Replaces any pending bits with 0x2; executeBindings treats 0x1 and 0x2 alike through the
        // mask 0x3.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // 4 is the variable id for detail, the same id passed to notifyPropertyChanged; other ids
    // return false.
    if (4 == variableId) {
      setDetail((vn.briveren.digo.citizens.model.publicservices.DetailProc) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setDetail(@Nullable vn.briveren.digo.citizens.model.publicservices.DetailProc Detail) {
    // Null is accepted: all five reads then stay null, no HTML parse runs, and the views get ""
    // except mboundView1, which gets " ".
    this.mDetail = Detail;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(4);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copy and clear under the lock, so a setDetail arriving mid-pass sets a new bit and
      // triggers another pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    DetailProc detail = mDetail;
    java.lang.String detailLegalGrounds = null;
    java.lang.String detailResults = null;
    java.lang.String detailServiceFee = null;
    java.lang.String detailAgencyAccept = null;
    java.lang.String detailProcessingTime = null;
    boolean detailLegalGroundsBoolean = false;
    boolean detailResultsBoolean = false;
    boolean detailServiceFeeBoolean = false;
    boolean detailAgencyAcceptBoolean = false;
    boolean detailProcessingTimeBoolean = false;
    java.lang.String detailLegalGroundsHtml = null;
    java.lang.String detailResultsHtml = null;
    java.lang.String detailServiceFeeHtml = null;
    java.lang.String detailAgencyAcceptHtml = null;
    java.lang.String detailProcessingTimeHtml = null;
    java.lang.String detailAgencyAcceptOrSpace = null;
    java.lang.String detailAgencyAcceptOrEmpty = null;
    java.lang.String detailProcessingTimeOrEmpty = null;
    java.lang.String detailResultsOrEmpty = null;
    java.lang.String detailServiceFeeOrEmpty = null;
    java.lang.String detailLegalGroundsOrEmpty = null;

    // 0x3 means the detail was set or everything was invalidated; with neither, the whole pass
    // does nothing.
    if ((dirtyFlags & 0x3L) != 0) {

        if (detail != null) {
          // read detail.legalGrounds
          detailLegalGrounds = detail.getLegalGrounds();
          // read detail.results
          detailResults = detail.getResults();
          // read detail.serviceFee
          detailServiceFee = detail.getServiceFee();
          // read detail.agencyAccept
          detailAgencyAccept = detail.getAgencyAccept();
          // read detail.processingTime
          detailProcessingTime = detail.getProcessingTime();
        }

        // read (detail.legalGrounds) != null
        detailLegalGroundsBoolean = (detailLegalGrounds) != (null);
        // Bits 0x4 to 0x2000 live only in the local copy. Each present/absent test sets one bit of
        // a pair, for example 0x2000 when legalGrounds is present and 0x1000 when it is absent.
        // The block below uses these bits to choose which parses to run.
        if (detailLegalGroundsBoolean) {
          dirtyFlags |= 0x2000L;
        } else {
          dirtyFlags |= 0x1000L;
        }
        // read (detail.results) != null
        detailResultsBoolean = (detailResults) != (null);
        if (detailResultsBoolean) {
          dirtyFlags |= 0x800L;
        } else {
          dirtyFlags |= 0x400L;
        }
        // read (detail.serviceFee) != null
        detailServiceFeeBoolean = (detailServiceFee) != (null);
        if (detailServiceFeeBoolean) {
          dirtyFlags |= 0x80L;
        } else {
          dirtyFlags |= 0x40L;
        }
        // read (detail.agencyAccept) != null
        detailAgencyAcceptBoolean = (detailAgencyAccept) != (null);
        if (detailAgencyAcceptBoolean) {
          // Agency sets two bits, 0x8 and 0x20, because its text feeds two views; the parse below
          // tests 0x28, so either bit triggers it.
          dirtyFlags |= 0x8L | 0x20L;
        } else {
          dirtyFlags |= 0x4L | 0x10L;
        }
        // read (detail.processingTime) != null
        detailProcessingTimeBoolean = (detailProcessingTime) != (null);
        if (detailProcessingTimeBoolean) {
          dirtyFlags |= 0x200L;
        } else {
          dirtyFlags |= 0x100L;
        }
    }

    // the HTML text is only built for values that are present
    if ((dirtyFlags & 0x28L) != 0) {
      // Concatenating with "" calls toString on the parsed Spanned, so markup is dropped and only
      // text stays, for example "<b>3 days</b>" becomes "3 days"; the bit test keeps fromHtml from
      // ever seeing null.
      detailAgencyAcceptHtml = "" + Html.fromHtml(detailAgencyAccept);
    }
    if ((dirtyFlags & 0x2000L) != 0) {
      detailLegalGroundsHtml = "" + Html.fromHtml(detailLegalGrounds);
    }
    if ((dirtyFlags & 0x800L) != 0) {
      detailResultsHtml = "" + Html.fromHtml(detailResults);
    }
    if ((dirtyFlags & 0x80L) != 0) {
      detailServiceFeeHtml = "" + Html.fromHtml(detailServiceFee);
    }
    if ((dirtyFlags & 0x200L) != 0) {
      detailProcessingTimeHtml = "" + Html.fromHtml(detailProcessingTime);
    }

    // Example: agencyAccept null and processingTime "<b>3 days</b>" set bits 0x4|0x10 and 0x200.
    // The 0x28 test fails, so agency is not parsed. mboundView1 gets " ", mboundView2 gets "", and
    // mboundView3 gets "3 days".
    if ((dirtyFlags & 0x3L) != 0) {
      detailAgencyAcceptOrEmpty = detailAgencyAcceptBoolean ? detailAgencyAcceptHtml : "";
      detailResultsOrEmpty = detailResultsBoolean ? detailResultsHtml : "";
      detailLegalGroundsOrEmpty = detailLegalGroundsBoolean ? detailLegalGroundsHtml : "";
      detailServiceFeeOrEmpty = detailServiceFeeBoolean ? detailServiceFeeHtml : "";
      detailProcessingTimeOrEmpty = detailProcessingTimeBoolean ? detailProcessingTimeHtml : "";
      // Only this view falls back to a single space rather than the empty string.
      detailAgencyAcceptOrSpace = detailAgencyAcceptBoolean ? detailAgencyAcceptHtml : " ";
    }
    if ((dirtyFlags & 0x3L) != 0) {
      TextViewBindingAdapter.setText(this.mboundView1, detailAgencyAcceptOrSpace);
      TextViewBindingAdapter.setText(this.mboundView2, detailAgencyAcceptOrEmpty);
      TextViewBindingAdapter.setText(this.mboundView3, detailProcessingTimeOrEmpty);
      TextViewBindingAdapter.setText(this.mboundView4, detailResultsOrEmpty);
      TextViewBindingAdapter.setText(this.mboundView5, detailServiceFeeOrEmpty);
      TextViewBindingAdapter.setText(this.mboundView6, detailLegalGroundsOrEmpty);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): detail
      flag 1 (0x2L): null
  flag mapping end*/
}
