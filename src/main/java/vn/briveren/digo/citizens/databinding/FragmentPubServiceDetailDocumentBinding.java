/*
 * Holds typed references to the public-service dossier detail screen's views and its DetailDossier
 * variable. The static inflate and bind overloads produce this binding for the
 * fragment_pub_service_detail_document layout. The short overloads forward to the longer ones with
 * the default binding component. A subclass implements setDetailDoc and the actual binding of the
 * dossier to the views.
 */
package vn.briveren.digo.citizens.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.androidessence.lib.RichTextView;

import vn.briveren.digo.citizens.model.publicservices.DetailDossier;

public abstract class FragmentPubServiceDetailDocumentBinding extends ViewDataBinding {
  @NonNull
  public final CardView cvLabelDetailDoc;

  @NonNull
  public final RichTextView detailDocDateHandle;

  @NonNull
  public final RichTextView detailDocDateResult;

  @NonNull
  public final RichTextView frDetailDocAppliedDate;

  @NonNull
  public final ProgressBar frProgressBar;

  @NonNull
  public final ScrollView frPubServiceDetailDocViewRoot;

  @NonNull
  public final TextView tttt;

  @NonNull
  public final TextView tvCodeDocItemSearchDocument;

  @NonNull
  public final TextView tvStatusLabelItemSearchDocument;

  /**
   * Dossier currently bound. It stays null until setDetailDoc stores one, and getDetailDoc returns
   * it as is.
   */
  @Bindable
  protected DetailDossier mDetailDoc;

  /**
   * The view arguments are stored exactly as passed, in this parameter order. A subclass must pass
   * them matching the types declared here, or its own casts fail.
   */
  protected FragmentPubServiceDetailDocumentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CardView cvLabelDetailDoc, RichTextView detailDocDateHandle,
      RichTextView detailDocDateResult, RichTextView frDetailDocAppliedDate,
      ProgressBar frProgressBar, ScrollView frPubServiceDetailDocViewRoot, TextView tttt,
      TextView tvCodeDocItemSearchDocument, TextView tvStatusLabelItemSearchDocument) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cvLabelDetailDoc = cvLabelDetailDoc;
    this.detailDocDateHandle = detailDocDateHandle;
    this.detailDocDateResult = detailDocDateResult;
    this.frDetailDocAppliedDate = frDetailDocAppliedDate;
    this.frProgressBar = frProgressBar;
    this.frPubServiceDetailDocViewRoot = frPubServiceDetailDocViewRoot;
    this.tttt = tttt;
    this.tvCodeDocItemSearchDocument = tvCodeDocItemSearchDocument;
    this.tvStatusLabelItemSearchDocument = tvStatusLabelItemSearchDocument;
  }

  /**
   * The subclass decides how storing a new dossier marks flags and triggers a rebind.
   */
  public abstract void setDetailDoc(@Nullable DetailDossier detailDoc);

  @Nullable
  public DetailDossier getDetailDoc() {
    return mDetailDoc;
  }

  /**
   * Inflates the layout without a parent, using the default binding component.
   */
  @NonNull
  public static FragmentPubServiceDetailDocumentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToParent true, the inflated root is added to parent; otherwise parent is used only
   * for layout parameters.
   */
  @NonNull
  public static FragmentPubServiceDetailDocumentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPubServiceDetailDocumentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent,
      @Nullable Object bindingComponent) {
    // Every overload inflates this same layout id, so the returned binding always matches these
    // fields.
    return ViewDataBinding.<FragmentPubServiceDetailDocumentBinding>inflateInternal(inflater, vn.briveren.digo.citizens.R.layout.fragment_pub_service_detail_document, parent, attachToParent, bindingComponent);
  }

  @NonNull
  @Deprecated
  public static FragmentPubServiceDetailDocumentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
    // A null parent and false attachToParent leave the root detached for the caller to add.
    return ViewDataBinding.<FragmentPubServiceDetailDocumentBinding>inflateInternal(inflater, vn.briveren.digo.citizens.R.layout.fragment_pub_service_detail_document, null, false, bindingComponent);
  }

  @NonNull
  public static FragmentPubServiceDetailDocumentBinding bind(@NonNull View view) {
    // Uses the default binding component to bind a view that was inflated without binding.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPubServiceDetailDocumentBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The cast assumes the view is the root of fragment_pub_service_detail_document.
    return (FragmentPubServiceDetailDocumentBinding)bind(bindingComponent, view, vn.briveren.digo.citizens.R.layout.fragment_pub_service_detail_document);
  }
}
