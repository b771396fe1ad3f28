/*
 * Connects the petition detail screen's views to a PetitionDetailViewModel. The binding observes
 * four LiveData values from the view model: the history flag, the attachment flag, the history
 * list and the petition detail. It copies their current values into view text and visibility.
 * Setting the view model, or a change in any observed LiveData, ORs a bit into mDirtyFlags and
 * requests a rebind. executeBindings then takes and clears those bits under the lock and refreshes
 * only the view groups whose mask intersects them. invalidateAll, called last in the constructor,
 * makes every group refresh once.
 */
package vn.briveren.digo.citizens.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import java.util.List;

import vn.briveren.digo.citizens.R;
import vn.briveren.digo.citizens.model.petition.detail.PetitionDetail;
import vn.briveren.digo.citizens.model.petition.detail.Reporter;
import vn.briveren.digo.citizens.model.petition.detail.TakePlaceAt;
import vn.briveren.digo.citizens.model.petition.history.History;
import vn.briveren.digo.citizens.module.petition.viewmodel.PetitionDetailViewModel;
import vn.briveren.digo.citizens.utils.SingleLiveData;

public class FragmentPetitionDetailBindingImpl extends FragmentPetitionDetailBinding  {

    /**
     * Null because mapBindings has no included sub-layouts to resolve for this layout.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps the ids of views that have an id but no bound expression to their slots in the
        // bindings array. This lets mapBindings place them at slots 18 to 31, after the root at
        // slot 0 and the expression-bound views at slots 1 to 17.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.pageTitle, 18);
        sViewsWithIds.put(R.id.llContentHolder, 19);
        sViewsWithIds.put(vn.briveren.digo.smartangiang.R.id.imageSlider, 20);
        sViewsWithIds.put(R.id.tvHappenedAtCaption, 21);
        sViewsWithIds.put(R.id.tvCreatedAtCaption, 22);
        sViewsWithIds.put(R.id.vDivider, 23);
        sViewsWithIds.put(R.id.tvPetitionResult, 24);
        sViewsWithIds.put(R.id.cvResultHolder, 25);
        sViewsWithIds.put(R.id.llGreetingHolder, 26);
        sViewsWithIds.put(R.id.tvResultCaption, 27);
        sViewsWithIds.put(vn.briveren.digo.smartangiang.R.id.llAttachmentsHolder, 28);
        sViewsWithIds.put(R.id.tvPetitionExecutionHistory, 29);
        sViewsWithIds.put(R.id.tvTimeHappenedHolder, 30);
        sViewsWithIds.put(R.id.tvTimeHappenedCaption, 31);
    }

    /**
     * Root view taken from binding slot 0. Its tag is cleared in the constructor, like the tags of
     * the bound children.
     */
    private final ConstraintLayout rootConstraintLayout;

    /**
     * mapBindings walks the inflated tree once and fills a 32-slot array. The private constructor
     * then casts each slot into a typed field. The slot count must cover the highest index used,
     * which is 31.
     */
    public FragmentPetitionDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds));
    }
    private FragmentPetitionDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of local observable slots, matching cases 0 to 3 in onFieldChange
        // and the four updateLiveDataRegistration calls. The view arguments must follow the base
        // constructor's parameter order. A wrong slot index here casts a view to the wrong type
        // and throws ClassCastException.
        super(bindingComponent, root, 4
            , (android.widget.LinearLayout) bindings[13]
            , (androidx.cardview.widget.CardView) bindings[25]
            , (com.synnapps.carouselview.CarouselView) bindings[20]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[28]
            , (android.widget.RelativeLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[26]
            , (android.widget.LinearLayout) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[31]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[30]
            , (android.view.View) bindings[23]
            );
        // mapBindings found these views through their layout tags. Clearing the tags once the
        // fields hold the views leaves no binding tag behind on them.
        this.clAttachmentHolder.setTag(null);
        this.lil.setTag(null);
        this.llHistoriesHolder.setTag(null);
        this.llResultHolder.setTag(null);
        this.rootConstraintLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootConstraintLayout.setTag(null);
        this.tvAgencyName.setTag(null);
        this.tvCategory.setTag(null);
        this.tvCreatedAt.setTag(null);
        this.tvHappenedAt.setTag(null);
        this.tvPetitionContent.setTag(null);
        this.tvPetitionLocation.setTag(null);
        this.tvPetitionResultDateCaption.setTag(null);
        this.tvPetitionStatus.setTag(null);
        this.tvPetitionTitle.setTag(null);
        this.tvReporterName.setTag(null);
        this.tvResultContent.setTag(null);
        this.tvResultDate.setTag(null);
        this.tvTimeHappened.setTag(null);
        // Associates the root with this binding so the library can later look the binding up from
        // the view.
        setRootTag(root);
        // Runs after every field is assigned, so the first rebind can reach every view.
        invalidateAll();
    }

    /**
     * Replaces the flags with 0x20 instead of ORing it in. This also discards the all-ones
     * starting value. Every group mask (0x31, 0x32, 0x34, 0x38) contains 0x20, so the next pass
     * recomputes all views and re-registers all four LiveData observers.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    /**
     * Any set bit means some change has not yet been consumed by executeBindings.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only variable id 12 is accepted. Any other id returns false and changes nothing, so the
     * caller can tell the variable does not belong to this layout. Passing a value of another type
     * for id 12 fails at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (12 == variableId) {
            setPetDetailViewModel((vn.briveren.digo.citizens.module.petition.viewmodel.PetitionDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The field is written before the flag, so the scheduled pass reads the new instance. Bit 0x10
     * lies in all four group masks. A new view model, or null, therefore makes executeBindings
     * re-read every LiveData from it and move all observers to those LiveData.
     */
    public void setPetDetailViewModel(@Nullable vn.briveren.digo.citizens.module.petition.viewmodel.PetitionDetailViewModel PetDetailViewModel) {
        this.mPetDetailViewModel = PetDetailViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    /**
     * Called when a registered LiveData changes. localFieldId is the slot given to
     * updateLiveDataRegistration in executeBindings, so these case numbers must stay in step with
     * those slots. A true result makes the base schedule a rebind; false ignores the event.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangePetDetailViewModelHasHistory((vn.briveren.digo.citizens.utils.SingleLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangePetDetailViewModelHasAttachment((vn.briveren.digo.citizens.utils.SingleLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangePetDetailViewModelHistoryList((androidx.lifecycle.MutableLiveData<java.util.List<vn.briveren.digo.citizens.model.petition.history.History>>) object, fieldId);
            case 3 :
                return onChangePetDetailViewModelPetitionDetail((androidx.lifecycle.MutableLiveData<vn.briveren.digo.citizens.model.petition.detail.PetitionDetail>) object, fieldId);
        }
        return false;
    }
    /**
     * Only field id 0, the whole-value change that LiveData reports, sets a bit. Example: a new
     * hasHistory value sets 0x1. Because 0x1 lies only in mask 0x31, the next pass recomputes just
     * the history section's visibility.
     */
    private boolean onChangePetDetailViewModelHasHistory(vn.briveren.digo.citizens.utils.SingleLiveData<java.lang.Boolean> PetDetailViewModelHasHistory, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 lies only in mask 0x32, so a new attachment flag touches clAttachmentHolder alone.
     */
    private boolean onChangePetDetailViewModelHasAttachment(vn.briveren.digo.citizens.utils.SingleLiveData<java.lang.Boolean> PetDetailViewModelHasAttachment, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 lies only in mask 0x34, so a new list redraws llHistoriesHolder and leaves all text
     * views untouched.
     */
    private boolean onChangePetDetailViewModelHistoryList(androidx.lifecycle.MutableLiveData<java.util.List<vn.briveren.digo.citizens.model.petition.history.History>> PetDetailViewModelHistoryList, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 lies only in mask 0x38. Any new PetitionDetail therefore rewrites every petition
     * text and visibility at once, even if only one of its values differs.
     */
    private boolean onChangePetDetailViewModelPetitionDetail(androidx.lifecycle.MutableLiveData<vn.briveren.digo.citizens.model.petition.detail.PetitionDetail> PetDetailViewModelPetitionDetail, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The view model is read once into a local, so every group in this pass uses the same
        // instance.
        long dirtyFlags = 0;
        // The flags are snapshotted and cleared under the lock. A change that arrives while views
        // are being updated then sets a fresh bit and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PetitionDetailViewModel petDetailViewModel = mPetDetailViewModel;
        // Int defaults of 0 equal View.VISIBLE. So when no PetitionDetail is loaded, the
        // agency-name and result-date views stay visible with null text, while the null string
        // defaults blank the texts.
        int historyListVisibility = 0;
        int attachmentVisibility = 0;
        List<History> petDetailViewModelHistoryList = null;
        int petDetailViewModelPetitionDetailHasResultViewVISIBLEViewGONE = 0;
        int petDetailViewModelPetitionDetailVisibleAgencyName = 0;
        int petDetailViewModelPetitionDetailVisibleDate = 0;
        String petDetailViewModelPetitionDetailAgencyName = null;
        String petDetailViewModelPetitionDetailTagNames = null;
        String petDetailViewModelPetitionDetailCreatedAt = null;
        String petDetailViewModelPetitionDetailHappenedAt = null;
        String petDetailViewModelPetitionDetailDescription = null;
        String petDetailViewModelPetitionDetailTakePlaceAtFullAddress = null;
        String petDetailViewModelPetitionDetailPetitionStatus = null;
        String petDetailViewModelPetitionDetailTitle = null;
        String petDetailViewModelPetitionDetailReporterFullName = null;
        String petDetailViewModelPetitionDetailResultContent = null;
        String petDetailViewModelPetitionDetailResultDate = null;
        String petDetailViewModelPetitionDetailTimeHappened = null;

        // 0x3f covers all six flag bits. Each inner block runs when its own bit, the view-model
        // bit 0x10 or the full-rebind bit 0x20 is set.
        if ((dirtyFlags & 0x3fL) != 0) {
            if ((dirtyFlags & 0x31L) != 0) {
                SingleLiveData<Boolean> petDetailViewModelHasHistory = null;
                if (petDetailViewModel != null) {
                    // read PetDetailViewModel.hasHistory
                    petDetailViewModelHasHistory = petDetailViewModel.getHasHistory();
                }
                // Moves the slot-0 observer to the current LiveData, or drops it when that is
                // null. A replaced view model's hasHistory therefore no longer drives this
                // binding.
                updateLiveDataRegistration(0, petDetailViewModelHasHistory);
                // safeUnbox turns a null Boolean into false. With no view model or no value yet,
                // the history section is GONE; it is VISIBLE only for true.
                boolean hasHistory = ViewDataBinding.safeUnbox(petDetailViewModelHasHistory != null ? petDetailViewModelHasHistory.getValue() : null);
                // These extra bits go only into the local copy; mDirtyFlags was already cleared
                // above.
                dirtyFlags |= hasHistory ? 0x200L : 0x100L;
                historyListVisibility = hasHistory ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x32L) != 0) {
                SingleLiveData<Boolean> petDetailViewModelHasAttachment = null;
                if (petDetailViewModel != null) {
                    // read PetDetailViewModel.hasAttachment
                    petDetailViewModelHasAttachment = petDetailViewModel.getHasAttachment();
                }
                // Slot 1 is tied to hasAttachment. A missing or false value hides
                // clAttachmentHolder.
                updateLiveDataRegistration(1, petDetailViewModelHasAttachment);
                boolean hasAttachment = ViewDataBinding.safeUnbox(petDetailViewModelHasAttachment != null ? petDetailViewModelHasAttachment.getValue() : null);
                dirtyFlags |= hasAttachment ? 0x800L : 0x400L;
                attachmentVisibility = hasAttachment ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x34L) != 0) {
                MutableLiveData<List<History>> petDetailViewModelHistoryListLiveData = null;
                if (petDetailViewModel != null) {
                    // read PetDetailViewModel.historyList
                    petDetailViewModelHistoryListLiveData = petDetailViewModel.getHistoryList();
                }
                updateLiveDataRegistration(2, petDetailViewModelHistoryListLiveData);
                // The list stays null when there is no view model or the LiveData holds no value,
                // and that null is passed on to histories below.
                if (petDetailViewModelHistoryListLiveData != null) {
                    petDetailViewModelHistoryList = petDetailViewModelHistoryListLiveData.getValue();
                }
            }
            if ((dirtyFlags & 0x38L) != 0) {
                MutableLiveData<PetitionDetail> petDetailViewModelPetitionDetailLiveData = null;
                if (petDetailViewModel != null) {
                    // read PetDetailViewModel.petitionDetail
                    petDetailViewModelPetitionDetailLiveData = petDetailViewModel.getPetitionDetail();
                }
                // Slot 3 is tied to petitionDetail, so any replaced PetitionDetail value triggers
                // case 3 in onFieldChange.
                updateLiveDataRegistration(3, petDetailViewModelPetitionDetailLiveData);
                PetitionDetail petitionDetail = null;
                if (petDetailViewModelPetitionDetailLiveData != null) {
                    petitionDetail = petDetailViewModelPetitionDetailLiveData.getValue();
                }
                TakePlaceAt petitionDetailTakePlaceAt = null;
                Reporter petitionDetailReporter = null;
                boolean petitionDetailHasResult = false;
                // The getters run only for a non-null detail. Otherwise every string stays null
                // and petitionDetailHasResult stays false.
                if (petitionDetail != null) {
                    petDetailViewModelPetitionDetailVisibleAgencyName = petitionDetail.getVisibleAgencyName();
                    petDetailViewModelPetitionDetailVisibleDate = petitionDetail.getVisibleDate();
                    petDetailViewModelPetitionDetailDescription = petitionDetail.getDescription();
                    petitionDetailTakePlaceAt = petitionDetail.getTakePlaceAt();
                    petitionDetailReporter = petitionDetail.getReporter();
                    petDetailViewModelPetitionDetailTagNames = petitionDetail.getTagNames();
                    petDetailViewModelPetitionDetailTitle = petitionDetail.getTitle();
                    petitionDetailHasResult = petitionDetail.getHasResult();
                    petDetailViewModelPetitionDetailResultDate = petitionDetail.getResultDate();
                    petDetailViewModelPetitionDetailAgencyName = petitionDetail.getAgencyName();
                    petDetailViewModelPetitionDetailTimeHappened = petitionDetail.getTimeHappened();
                    petDetailViewModelPetitionDetailHappenedAt = petitionDetail.getHappenedAt();
                    petDetailViewModelPetitionDetailPetitionStatus = petitionDetail.getPetitionStatus();
                    petDetailViewModelPetitionDetailResultContent = petitionDetail.getResultContent();
                    petDetailViewModelPetitionDetailCreatedAt = petitionDetail.getCreatedAt();
                }
                dirtyFlags |= petitionDetailHasResult ? 0x80L : 0x40L;
                // The nested objects are null-checked separately. A detail without a takePlaceAt
                // or a reporter yields null location or reporter text instead of a
                // NullPointerException.
                petDetailViewModelPetitionDetailTakePlaceAtFullAddress = petitionDetailTakePlaceAt != null ? petitionDetailTakePlaceAt.getFullAddress() : null;
                petDetailViewModelPetitionDetailReporterFullName = petitionDetailReporter != null ? petitionDetailReporter.getFullName() : null;
                // The result section shows only when getHasResult is true, so a missing detail
                // hides it.
                petDetailViewModelPetitionDetailHasResultViewVISIBLEViewGONE = petitionDetailHasResult ? View.VISIBLE : View.GONE;
            }
        }

        // The update phase uses the same masks as the compute phase, so a view is written only
        // when its value was recomputed. Example: flags of just 0x2 update clAttachmentHolder and
        // nothing else.
        if ((dirtyFlags & 0x32L) != 0) {
            this.clAttachmentHolder.setVisibility(attachmentVisibility);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            this.lil.setVisibility(historyListVisibility);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            // Hands the holder and the possibly null list to the histories binding function, which
            // fills the holder.
            vn.briveren.digo.citizens.utils.AdapterBindingUtilKt.histories(this.llHistoriesHolder, petDetailViewModelHistoryList);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            this.llResultHolder.setVisibility(petDetailViewModelPetitionDetailHasResultViewVISIBLEViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvAgencyName, petDetailViewModelPetitionDetailAgencyName);
            this.tvAgencyName.setVisibility(petDetailViewModelPetitionDetailVisibleAgencyName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCategory, petDetailViewModelPetitionDetailTagNames);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCreatedAt, petDetailViewModelPetitionDetailCreatedAt);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvHappenedAt, petDetailViewModelPetitionDetailHappenedAt);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPetitionContent, petDetailViewModelPetitionDetailDescription);
            this.tvPetitionLocation.setText(petDetailViewModelPetitionDetailTakePlaceAtFullAddress);
            // The caption and tvResultDate both take getVisibleDate, so they show or hide
            // together.
            this.tvPetitionResultDateCaption.setVisibility(petDetailViewModelPetitionDetailVisibleDate);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPetitionStatus, petDetailViewModelPetitionDetailPetitionStatus);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPetitionTitle, petDetailViewModelPetitionDetailTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvReporterName, petDetailViewModelPetitionDetailReporterFullName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvResultContent, petDetailViewModelPetitionDetailResultContent);
            this.tvResultDate.setVisibility(petDetailViewModelPetitionDetailVisibleDate);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvResultDate, petDetailViewModelPetitionDetailResultDate);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTimeHappened, petDetailViewModelPetitionDetailTimeHappened);
        }
    }
    // dirty flags: 0x1 hasHistory, 0x2 hasAttachment, 0x4 historyList, 0x8 petitionDetail,
    // 0x10 petDetailViewModel, 0x20 full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
