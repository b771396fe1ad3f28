/*
 * Turns the root view of an inflated layout into the binding object for that layout. A layout
 * resource id is first narrowed to a private index from 1 to 22. The root view's string tag then
 * picks between the default and the sw600dp binding class for that layout. A separate string-keyed
 * table maps a tag back to its layout resource id, and a third table turns numeric
 * binding-variable ids into their names. All three tables are static and filled once, so they must
 * stay in step: a layout in one table but not another is found by one lookup and missed by the
 * other. Unknown layouts yield null or 0 rather than an exception.
 */
package vn.briveren.digo.citizens;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import vn.briveren.digo.citizens.databinding.FragmentCalendarBindingImpl;
import vn.briveren.digo.citizens.databinding.FragmentCalendarBindingSw600dpImpl;
import vn.briveren.digo.citizens.databinding.FragmentDetailEnvBindingImpl;
import vn.briveren.digo.citizens.databinding.FragmentDetailEnvBindingSw600dpImpl;
import vn.briveren.digo.citizens.databinding.FragmentDetailNewsBindingImpl;
import vn.briveren.digo.citizens.databinding.FragmentDetailNewsBindingSw600dpImpl;
import vn.briveren.digo.citizens.databinding.FragmentDetailNotiBindingImpl;
import vn.briveren.digo.citizens.databinding.FragmentDetailNotiBindingSw600dpImpl;
import vn.briveren.digo.citizens.databinding.FragmentElecwaBillDetailBindingImpl;
import vn.briveren.digo.citizens.databinding.FragmentElecwaBillDetailBindingSw600dpImpl;
import vn.briveren.digo.citizens.databinding.FragmentElecwaBillsBindingImpl;
import vn.briveren.digo.citizens.databinding.FragmentElecwaBillsBindingSw600dpImpl;
import vn.briveren.digo.citizens.databinding.FragmentElecwaLookupBindingImpl;
import vn.briveren.digo.citizens.databinding.FragmentElecwaLookupBindingSw600dpImpl;
import vn.briveren.digo.citizens.databinding.FragmentElecwaLookupInputBindingImpl;
import vn.briveren.digo.citizens.databinding.FragmentElecwaLookupInputBindingSw600dpImpl;
import vn.briveren.digo.citizens.databinding.FragmentFeedBackOfficerBindingImpl;
import vn.briveren.digo.citizens.databinding.FragmentInfoUserBindingImpl;
import vn.briveren.digo.citizens.databinding.FragmentMyDocumentBindingImpl;
import vn.briveren.digo.citizens.databinding.FragmentMyDocumentDetailBindingImpl;
import vn.briveren.digo.citizens.databinding.FragmentPetitionDetailBindingImpl;
import vn.briveren.digo.citizens.databinding.FragmentPetitionListBindingImpl;
import vn.briveren.digo.citizens.databinding.FragmentPubServiceDetailDocumentBindingImpl;
import vn.briveren.digo.citizens.databinding.FragmentTabGeneralDetailBindingImpl;
import vn.briveren.digo.citizens.databinding.FragmentUpdateInfoBindingImpl;
import vn.briveren.digo.citizens.databinding.ItemListBillBindingImpl;
import vn.briveren.digo.citizens.databinding.ItemListBillBindingSw600dpImpl;
import vn.briveren.digo.citizens.databinding.ItemListMyDoucmentBindingImpl;
import vn.briveren.digo.citizens.databinding.ItemListSupplierBindingImpl;
import vn.briveren.digo.citizens.databinding.ItemListSupplierBindingSw600dpImpl;
import vn.briveren.digo.citizens.databinding.LayoutPetitionItemBindingImpl;
import vn.briveren.digo.citizens.databinding.LayoutSearchBindingImpl;
import vn.briveren.digo.citizens.databinding.LayoutSearchBindingSw600dpImpl;

/**
 * <p>Maps layout resources and their view tags to the matching binding classes,
 * and delegates to the base adapters mapper as a dependency.</p>
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Private indexes for the switch in getDataBinder. They run from 1 to 22 with no gaps, and none
   * may be 0, because 0 is what INTERNAL_LAYOUT_ID_LOOKUP returns for a resource id it does not
   * hold.
   */
  private static final int LAYOUT_FRAGMENTCALENDAR = 1;

  private static final int LAYOUT_FRAGMENTDETAILENV = 2;

  private static final int LAYOUT_FRAGMENTDETAILNEWS = 3;

  private static final int LAYOUT_FRAGMENTDETAILNOTI = 4;

  private static final int LAYOUT_FRAGMENTELECWABILLDETAIL = 5;

  private static final int LAYOUT_FRAGMENTELECWABILLS = 6;

  private static final int LAYOUT_FRAGMENTELECWALOOKUP = 7;

  private static final int LAYOUT_FRAGMENTELECWALOOKUPINPUT = 8;

  private static final int LAYOUT_FRAGMENTFEEDBACKOFFICER = 9;

  private static final int LAYOUT_FRAGMENTINFOUSER = 10;

  private static final int LAYOUT_FRAGMENTMYDOCUMENT = 11;

  private static final int LAYOUT_FRAGMENTMYDOCUMENTDETAIL = 12;

  private static final int LAYOUT_FRAGMENTPETITIONDETAIL = 13;

  private static final int LAYOUT_FRAGMENTPETITIONLIST = 14;

  private static final int LAYOUT_FRAGMENTPUBSERVICEDETAILDOCUMENT = 15;

  private static final int LAYOUT_FRAGMENTTABGENERALDETAIL = 16;

  private static final int LAYOUT_FRAGMENTUPDATEINFO = 17;

  private static final int LAYOUT_ITEMLISTBILL = 18;

  private static final int LAYOUT_ITEMLISTMYDOUCMENT = 19;

  private static final int LAYOUT_ITEMLISTSUPPLIER = 20;

  private static final int LAYOUT_LAYOUTPETITIONITEM = 21;

  /**
   * The highest index, 22, which equals the capacity given to INTERNAL_LAYOUT_ID_LOOKUP below.
   */
  private static final int LAYOUT_LAYOUTSEARCH = 22;

  /**
   * Maps each R.layout id to one of the indexes above, one entry per layout, so its capacity of 22
   * matches the number of put calls.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(22);

  static {
    // Each layout is entered once under its resource id. The default and sw600dp versions of a
    // layout share that id, so only the view tag tells them apart.
    INTERNAL_LAYOUT_ID_LOOKUP.put(vn.briveren.digo.citizens.R.layout.fragment_calendar, LAYOUT_FRAGMENTCALENDAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(vn.briveren.digo.citizens.R.layout.fragment_detail_env, LAYOUT_FRAGMENTDETAILENV);
    INTERNAL_LAYOUT_ID_LOOKUP.put(vn.briveren.digo.citizens.R.layout.fragment_detail_news, LAYOUT_FRAGMENTDETAILNEWS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(vn.briveren.digo.citizens.R.layout.fragment_detail_noti, LAYOUT_FRAGMENTDETAILNOTI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(vn.briveren.digo.citizens.R.layout.fragment_elecwa_bill_detail, LAYOUT_FRAGMENTELECWABILLDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(vn.briveren.digo.citizens.R.layout.fragment_elecwa_bills, LAYOUT_FRAGMENTELECWABILLS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(vn.briveren.digo.citizens.R.layout.fragment_elecwa_lookup, LAYOUT_FRAGMENTELECWALOOKUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(vn.briveren.digo.citizens.R.layout.fragment_elecwa_lookup_input, LAYOUT_FRAGMENTELECWALOOKUPINPUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(vn.briveren.digo.citizens.R.layout.fragment_feed_back_officer, LAYOUT_FRAGMENTFEEDBACKOFFICER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(vn.briveren.digo.citizens.R.layout.fragment_info_user, LAYOUT_FRAGMENTINFOUSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(vn.briveren.digo.citizens.R.layout.fragment_my_document, LAYOUT_FRAGMENTMYDOCUMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(vn.briveren.digo.citizens.R.layout.fragment_my_document_detail, LAYOUT_FRAGMENTMYDOCUMENTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(vn.briveren.digo.citizens.R.layout.fragment_petition_detail, LAYOUT_FRAGMENTPETITIONDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(vn.briveren.digo.citizens.R.layout.fragment_petition_list, LAYOUT_FRAGMENTPETITIONLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(vn.briveren.digo.citizens.R.layout.fragment_pub_service_detail_document, LAYOUT_FRAGMENTPUBSERVICEDETAILDOCUMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(vn.briveren.digo.citizens.R.layout.fragment_tab_general_detail, LAYOUT_FRAGMENTTABGENERALDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(vn.briveren.digo.citizens.R.layout.fragment_update_info, LAYOUT_FRAGMENTUPDATEINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(vn.briveren.digo.citizens.R.layout.item_list_bill, LAYOUT_ITEMLISTBILL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(vn.briveren.digo.citizens.R.layout.item_list_my_doucment, LAYOUT_ITEMLISTMYDOUCMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(vn.briveren.digo.citizens.R.layout.item_list_supplier, LAYOUT_ITEMLISTSUPPLIER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(vn.briveren.digo.citizens.R.layout.layout_petition_item, LAYOUT_LAYOUTPETITIONITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(vn.briveren.digo.citizens.R.layout.layout_search, LAYOUT_LAYOUTSEARCH);
  }

  /**
   * Builds the binding for a single-root layout. It resolves layoutId to a private index, requires
   * a tag on the root view, and compares the tag with the one or two tag strings known for that
   * layout. On a match it constructs that binding with the given component and view. An unknown
   * layoutId yields null. A known layout with no tag throws RuntimeException, and one with an
   * unexpected tag throws IllegalArgumentException naming the layout and the tag received.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for an absent key, so a layout id this table does not hold
    // gives 0 here.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Example: R.layout.fragment_calendar maps to 1, passes this check and reaches the
    // LAYOUT_FRAGMENTCALENDAR case. An id not in the table maps to 0 and goes straight to return
    // null.
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known, so views of unknown layouts are not
      // required to carry one.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every case below either returns or throws, so no case falls through to the next.
      switch(localizedLayoutId) {
        case  LAYOUT_FRAGMENTCALENDAR: {
          // Each tag is compared by calling equals on the string literal, so a tag that is not a
          // String never matches and reaches the exception below instead of failing a cast. A tag
          // of "layout-sw600dp/fragment_calendar_0" yields the sw600dp binding, and
          // "layout/fragment_calendar_0" yields the default one. The order of the checks does not
          // matter, since at most one can match.
          if ("layout-sw600dp/fragment_calendar_0".equals(tag)) {
            return new FragmentCalendarBindingSw600dpImpl(component, view);
          }
          if ("layout/fragment_calendar_0".equals(tag)) {
            return new FragmentCalendarBindingImpl(component, view);
          }
          // Reached when the tag belongs to neither variant, for example a tag written for a
          // different layout. The message carries the received tag so the mismatch can be traced.
          throw new IllegalArgumentException("The tag for fragment_calendar is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDETAILENV: {
          if ("layout/fragment_detail_env_0".equals(tag)) {
            return new FragmentDetailEnvBindingImpl(component, view);
          }
          if ("layout-sw600dp/fragment_detail_env_0".equals(tag)) {
            return new FragmentDetailEnvBindingSw600dpImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_detail_env is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDETAILNEWS: {
          if ("layout/fragment_detail_news_0".equals(tag)) {
            return new FragmentDetailNewsBindingImpl(component, view);
          }
          if ("layout-sw600dp/fragment_detail_news_0".equals(tag)) {
            return new FragmentDetailNewsBindingSw600dpImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_detail_news is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDETAILNOTI: {
          if ("layout-sw600dp/fragment_detail_noti_0".equals(tag)) {
            return new FragmentDetailNotiBindingSw600dpImpl(component, view);
          }
          if ("layout/fragment_detail_noti_0".equals(tag)) {
            return new FragmentDetailNotiBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_detail_noti is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTELECWABILLDETAIL: {
          if ("layout/fragment_elecwa_bill_detail_0".equals(tag)) {
            return new FragmentElecwaBillDetailBindingImpl(component, view);
          }
          if ("layout-sw600dp/fragment_elecwa_bill_detail_0".equals(tag)) {
            return new FragmentElecwaBillDetailBindingSw600dpImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_elecwa_bill_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTELECWABILLS: {
          if ("layout/fragment_elecwa_bills_0".equals(tag)) {
            return new FragmentElecwaBillsBindingImpl(component, view);
          }
          if ("layout-sw600dp/fragment_elecwa_bills_0".equals(tag)) {
            return new FragmentElecwaBillsBindingSw600dpImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_elecwa_bills is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTELECWALOOKUP: {
          if ("layout/fragment_elecwa_lookup_0".equals(tag)) {
            return new FragmentElecwaLookupBindingImpl(component, view);
          }
          if ("layout-sw600dp/fragment_elecwa_lookup_0".equals(tag)) {
            return new FragmentElecwaLookupBindingSw600dpImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_elecwa_lookup is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTELECWALOOKUPINPUT: {
          if ("layout/fragment_elecwa_lookup_input_0".equals(tag)) {
            return new FragmentElecwaLookupInputBindingImpl(component, view);
          }
          if ("layout-sw600dp/fragment_elecwa_lookup_input_0".equals(tag)) {
            return new FragmentElecwaLookupInputBindingSw600dpImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_elecwa_lookup_input is invalid. Received: " + tag);
        }
        // This layout, like the others with only one check, accepts only its default layout/ tag.
        // An sw600dp tag for it is rejected with IllegalArgumentException.
        case  LAYOUT_FRAGMENTFEEDBACKOFFICER: {
          if ("layout/fragment_feed_back_officer_0".equals(tag)) {
            return new FragmentFeedBackOfficerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_feed_back_officer is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTINFOUSER: {
          if ("layout/fragment_info_user_0".equals(tag)) {
            return new FragmentInfoUserBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_info_user is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMYDOCUMENT: {
          if ("layout/fragment_my_document_0".equals(tag)) {
            return new FragmentMyDocumentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_my_document is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMYDOCUMENTDETAIL: {
          if ("layout/fragment_my_document_detail_0".equals(tag)) {
            return new FragmentMyDocumentDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_my_document_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPETITIONDETAIL: {
          if ("layout/fragment_petition_detail_0".equals(tag)) {
            return new FragmentPetitionDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_petition_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPETITIONLIST: {
          if ("layout/fragment_petition_list_0".equals(tag)) {
            return new FragmentPetitionListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_petition_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPUBSERVICEDETAILDOCUMENT: {
          if ("layout/fragment_pub_service_detail_document_0".equals(tag)) {
            return new FragmentPubServiceDetailDocumentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_pub_service_detail_document is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTABGENERALDETAIL: {
          if ("layout/fragment_tab_general_detail_0".equals(tag)) {
            return new FragmentTabGeneralDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_tab_general_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTUPDATEINFO: {
          if ("layout/fragment_update_info_0".equals(tag)) {
            return new FragmentUpdateInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_update_info is invalid. Received: " + tag);
        }
        // Item layouts follow the same two-variant rule as the fragments, so a row inflated from
        // the sw600dp resource gets ItemListBillBindingSw600dpImpl.
        case  LAYOUT_ITEMLISTBILL: {
          if ("layout/item_list_bill_0".equals(tag)) {
            return new ItemListBillBindingImpl(component, view);
          }
          if ("layout-sw600dp/item_list_bill_0".equals(tag)) {
            return new ItemListBillBindingSw600dpImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_list_bill is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLISTMYDOUCMENT: {
          if ("layout/item_list_my_doucment_0".equals(tag)) {
            return new ItemListMyDoucmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_list_my_doucment is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLISTSUPPLIER: {
          // Here the sw600dp tag is tested before the default one, but the two strings are
          // distinct, so the result is the same in either order.
          if ("layout-sw600dp/item_list_supplier_0".equals(tag)) {
            return new ItemListSupplierBindingSw600dpImpl(component, view);
          }
          if ("layout/item_list_supplier_0".equals(tag)) {
            return new ItemListSupplierBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_list_supplier is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTPETITIONITEM: {
          if ("layout/layout_petition_item_0".equals(tag)) {
            return new LayoutPetitionItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_petition_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTSEARCH: {
          if ("layout/layout_search_0".equals(tag)) {
            return new LayoutSearchBindingImpl(component, view);
          }
          if ("layout-sw600dp/layout_search_0".equals(tag)) {
            return new LayoutSearchBindingSw600dpImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_search is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when layoutId is not in INTERNAL_LAYOUT_ID_LOOKUP, because every known case
    // returns or throws.
    return null;
  }

  /**
   * Counterpart for layouts whose content has several root views. The tag is read from the first
   * view only.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below always exists.
    if(views == null || views.length == 0) {
      return null;
    }
    // Uses the same index table as the single-view method, so a layout id this table does not hold
    // gives 0 and returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      // As in the single-view method, a known layout whose first view has no tag throws instead of
      // returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // No layout has a case here, so a known layoutId whose first view carries a tag still ends
      // at return null.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * Reverse lookup from a tag string to its R.layout id. "layout-sw600dp/fragment_calendar_0" and
   * "layout/fragment_calendar_0" both give R.layout.fragment_calendar.
   */
  @Override
  public int getLayoutId(String tag) {
    // 0 means not found, both for a null tag here and for a tag missing from the table below.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The Integer is unboxed only after the null check, so an unknown tag returns 0 instead of
    // throwing NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the name of a binding variable id; for example, 7 gives "isWaterMode".
   */
  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for a key it does not hold, so any id outside 0 to 19 yields
    // null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Each call returns a new list holding one new instance of the base adapters mapper. The
   * capacity of 1 matches that single entry.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Keeps the id-to-name table in its own nested class, so its static initializer runs only when
   * convertBrIdToString first reads sKeys.
   */
  private static class InnerBrLookup {
    /**
     * A capacity of 20 matches the entries 0 through 19 below.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(20);

    static {
      // Id 0 is "_all", and the other names run in alphabetical order from 1 to 19.
      sKeys.put(0, "_all");
      sKeys.put(1, "bill");
      sKeys.put(2, "billInteract");
      sKeys.put(3, "clearIcon");
      sKeys.put(4, "detail");
      sKeys.put(5, "detailDoc");
      sKeys.put(6, "dtoUser");
      sKeys.put(7, "isWaterMode");
      sKeys.put(8, "model");
      sKeys.put(9, "myDocument");
      sKeys.put(10, "myDocumentDetail");
      sKeys.put(11, "myDocumentViewModel");
      sKeys.put(12, "petDetailViewModel");
      sKeys.put(13, "petition");
      sKeys.put(14, "petitionViewModel");
      sKeys.put(15, "position");
      sKeys.put(16, "searchHint");
      sKeys.put(17, "searchIcon");
      sKeys.put(18, "supplier");
      sKeys.put(19, "viewModel");
    }
  }

  /**
   * Also loaded only on first use, by getLayoutId. It holds one entry per tag, so a layout with an
   * sw600dp variant appears twice.
   */
  private static class InnerLayoutIdLookup {
    /**
     * A capacity of 33 equals the entries below: 22 default tags plus 11 sw600dp tags.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(33);

    static {
      // Keys must be exactly the tag strings tested in getDataBinder. A key spelled differently
      // here would make getLayoutId return 0 for a view that getDataBinder can still bind.
      sKeys.put("layout-sw600dp/fragment_calendar_0", vn.briveren.digo.citizens.R.layout.fragment_calendar);
      sKeys.put("layout/fragment_calendar_0", vn.briveren.digo.citizens.R.layout.fragment_calendar);
      sKeys.put("layout/fragment_detail_env_0", vn.briveren.digo.citizens.R.layout.fragment_detail_env);
      sKeys.put("layout-sw600dp/fragment_detail_env_0", vn.briveren.digo.citizens.R.layout.fragment_detail_env);
      sKeys.put("layout/fragment_detail_news_0", vn.briveren.digo.citizens.R.layout.fragment_detail_news);
      sKeys.put("layout-sw600dp/fragment_detail_news_0", vn.briveren.digo.citizens.R.layout.fragment_detail_news);
      sKeys.put("layout-sw600dp/fragment_detail_noti_0", vn.briveren.digo.citizens.R.layout.fragment_detail_noti);
      sKeys.put("layout/fragment_detail_noti_0", vn.briveren.digo.citizens.R.layout.fragment_detail_noti);
      sKeys.put("layout/fragment_elecwa_bill_detail_0", vn.briveren.digo.citizens.R.layout.fragment_elecwa_bill_detail);
      sKeys.put("layout-sw600dp/fragment_elecwa_bill_detail_0", vn.briveren.digo.citizens.R.layout.fragment_elecwa_bill_detail);
      sKeys.put("layout/fragment_elecwa_bills_0", vn.briveren.digo.citizens.R.layout.fragment_elecwa_bills);
      sKeys.put("layout-sw600dp/fragment_elecwa_bills_0", vn.briveren.digo.citizens.R.layout.fragment_elecwa_bills);
      sKeys.put("layout/fragment_elecwa_lookup_0", vn.briveren.digo.citizens.R.layout.fragment_elecwa_lookup);
      sKeys.put("layout-sw600dp/fragment_elecwa_lookup_0", vn.briveren.digo.citizens.R.layout.fragment_elecwa_lookup);
      sKeys.put("layout/fragment_elecwa_lookup_input_0", vn.briveren.digo.citizens.R.layout.fragment_elecwa_lookup_input);
      sKeys.put("layout-sw600dp/fragment_elecwa_lookup_input_0", vn.briveren.digo.citizens.R.layout.fragment_elecwa_lookup_input);
      sKeys.put("layout/fragment_feed_back_officer_0", vn.briveren.digo.citizens.R.layout.fragment_feed_back_officer);
      sKeys.put("layout/fragment_info_user_0", vn.briveren.digo.citizens.R.layout.fragment_info_user);
      sKeys.put("layout/fragment_my_document_0", vn.briveren.digo.citizens.R.layout.fragment_my_document);
      sKeys.put("layout/fragment_my_document_detail_0", vn.briveren.digo.citizens.R.layout.fragment_my_document_detail);
      sKeys.put("layout/fragment_petition_detail_0", vn.briveren.digo.citizens.R.layout.fragment_petition_detail);
      sKeys.put("layout/fragment_petition_list_0", vn.briveren.digo.citizens.R.layout.fragment_petition_list);
      sKeys.put("layout/fragment_pub_service_detail_document_0", vn.briveren.digo.citizens.R.layout.fragment_pub_service_detail_document);
      sKeys.put("layout/fragment_tab_general_detail_0", vn.briveren.digo.citizens.R.layout.fragment_tab_general_detail);
      sKeys.put("layout/fragment_update_info_0", vn.briveren.digo.citizens.R.layout.fragment_update_info);
      sKeys.put("layout/item_list_bill_0", vn.briveren.digo.citizens.R.layout.item_list_bill);
      sKeys.put("layout-sw600dp/item_list_bill_0", vn.briveren.digo.citizens.R.layout.item_list_bill);
      sKeys.put("layout/item_list_my_doucment_0", vn.briveren.digo.citizens.R.layout.item_list_my_doucment);
      sKeys.put("layout-sw600dp/item_list_supplier_0", vn.briveren.digo.citizens.R.layout.item_list_supplier);
      sKeys.put("layout/item_list_supplier_0", vn.briveren.digo.citizens.R.layout.item_list_supplier);
      sKeys.put("layout/layout_petition_item_0", vn.briveren.digo.citizens.R.layout.layout_petition_item);
      sKeys.put("layout/layout_search_0", vn.briveren.digo.citizens.R.layout.layout_search);
      sKeys.put("layout-sw600dp/layout_search_0", vn.briveren.digo.citizens.R.layout.layout_search);
    }
  }
}
