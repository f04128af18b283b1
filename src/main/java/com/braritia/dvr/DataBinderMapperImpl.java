/*
 * Maps layout resource IDs to their generated binding classes for the data-binding framework. A
 * static table turns each supported R.layout ID into a small internal code. getDataBinder switches
 * on that code and checks the root view's tag before building the matching binding. getLayoutId
 * goes the other way, recovering the resource ID from a tag by reflection on R.layout. Layouts
 * outside the table get null or 0, so the base-adapters mapper returned by collectDependencies can
 * be tried instead.
 */
package com.braritia.dvr;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;


import java.util.ArrayList;
import java.util.List;

import bindings.ActivityMainBinding;
import bindings.ActivityPreviewBinding;
import bindings.ActivitySplashBinding;
import bindings.FragmentDuplicateFilesBinding;
import bindings.FragmentFeedbackBinding;
import bindings.FragmentLanguagesBinding;
import bindings.FragmentMainBinding;
import bindings.FragmentMoreBinding;
import bindings.FragmentScanningBinding;
import bindings.FragmentSettingsBinding;
import bindings.ItemAdBinding;
import bindings.ItemDuplicateFileBinding;
import bindings.ItemFeedbackBinding;
import bindings.ItemFileBinding;
import bindings.ItemGroupBinding;
import bindings.ItemLanguageBinding;
import bindings.ItemMarketplaceAppBinding;
import bindings.ItemMoreBinding;
import bindings.ItemMoreVersionBinding;
import bindings.ItemSettingBinding;
import bindings.ItemSettingNotificationBinding;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Internal codes run from 1 to 21 without gaps. They start at 1 because SparseIntArray.get
   * returns 0 for a missing key, so 0 always means "not a layout of this mapper". A new layout
   * needs a new unused positive code, an entry in the static table and a switch case.
   */
  private static final int LAYOUT_ACTIVITYMAIN = 1;

  private static final int LAYOUT_ACTIVITYPREVIEW = 2;

  private static final int LAYOUT_ACTIVITYSPLASH = 3;

  private static final int LAYOUT_FRAGMENTDUPLICATEFILES = 4;

  private static final int LAYOUT_FRAGMENTFEEDBACK = 5;

  private static final int LAYOUT_FRAGMENTLANGUAGES = 6;

  private static final int LAYOUT_FRAGMENTMAIN = 7;

  private static final int LAYOUT_FRAGMENTMORE = 8;

  private static final int LAYOUT_FRAGMENTSCANNING = 9;

  private static final int LAYOUT_FRAGMENTSETTINGS = 10;

  private static final int LAYOUT_ITEMAD = 11;

  private static final int LAYOUT_ITEMDUPLICATEFILE = 12;

  private static final int LAYOUT_ITEMFEEDBACK = 13;

  private static final int LAYOUT_ITEMFILE = 14;

  private static final int LAYOUT_ITEMGROUP = 15;

  private static final int LAYOUT_ITEMLANGUAGE = 16;

  private static final int LAYOUT_ITEMMARKETPLACEAPP = 17;

  private static final int LAYOUT_ITEMMORE = 18;

  private static final int LAYOUT_ITEMMOREVERSION = 19;

  private static final int LAYOUT_ITEMSETTING = 20;

  private static final int LAYOUT_ITEMSETTINGNOTIFICATION = 21;

  /**
   * Initial capacity 21 equals the number of entries put below, so the array does not grow during
   * class init.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(21);

  static {
    // Keys are the R.layout IDs assigned at build time and values are the codes above. These puts
    // must stay in step with the cases in getDataBinder.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_preview, LAYOUT_ACTIVITYPREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_splash, LAYOUT_ACTIVITYSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_duplicate_files, LAYOUT_FRAGMENTDUPLICATEFILES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_feedback, LAYOUT_FRAGMENTFEEDBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_languages, LAYOUT_FRAGMENTLANGUAGES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_main, LAYOUT_FRAGMENTMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_more, LAYOUT_FRAGMENTMORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_scanning, LAYOUT_FRAGMENTSCANNING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_settings, LAYOUT_FRAGMENTSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_ad, LAYOUT_ITEMAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_duplicate_file, LAYOUT_ITEMDUPLICATEFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_feedback, LAYOUT_ITEMFEEDBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_file, LAYOUT_ITEMFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_group, LAYOUT_ITEMGROUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_language, LAYOUT_ITEMLANGUAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_marketplace_app, LAYOUT_ITEMMARKETPLACEAPP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_more, LAYOUT_ITEMMORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_more_version, LAYOUT_ITEMMOREVERSION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_setting, LAYOUT_ITEMSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_setting_notification, LAYOUT_ITEMSETTINGNOTIFICATION);
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unknown layoutId yields 0, skips the switch and falls through to return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout whose root has no tag throws rather than returning null, because the tag is
      // what proves the view was inflated from the expected layout.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts only the exact tag "layout/<name>_0". For example, R.layout.item_file
      // gives code 14, and tag "layout/item_file_0" builds an ItemFileBinding. Any other tag for
      // that layout throws IllegalArgumentException quoting the tag it received.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPREVIEW: {
          if ("layout/activity_preview_0".equals(tag)) {
            return new ActivityPreviewBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_preview is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSPLASH: {
          if ("layout/activity_splash_0".equals(tag)) {
            return new ActivitySplashBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDUPLICATEFILES: {
          if ("layout/fragment_duplicate_files_0".equals(tag)) {
            return new FragmentDuplicateFilesBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_duplicate_files is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFEEDBACK: {
          if ("layout/fragment_feedback_0".equals(tag)) {
            return new FragmentFeedbackBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_feedback is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLANGUAGES: {
          if ("layout/fragment_languages_0".equals(tag)) {
            return new FragmentLanguagesBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_languages is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMAIN: {
          if ("layout/fragment_main_0".equals(tag)) {
            return new FragmentMainBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_main is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMORE: {
          if ("layout/fragment_more_0".equals(tag)) {
            return new FragmentMoreBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_more is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSCANNING: {
          if ("layout/fragment_scanning_0".equals(tag)) {
            return new FragmentScanningBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_scanning is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSETTINGS: {
          if ("layout/fragment_settings_0".equals(tag)) {
            return new FragmentSettingsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMAD: {
          if ("layout/item_ad_0".equals(tag)) {
            return new ItemAdBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_ad is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDUPLICATEFILE: {
          if ("layout/item_duplicate_file_0".equals(tag)) {
            return new ItemDuplicateFileBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_duplicate_file is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFEEDBACK: {
          if ("layout/item_feedback_0".equals(tag)) {
            return new ItemFeedbackBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_feedback is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFILE: {
          if ("layout/item_file_0".equals(tag)) {
            return new ItemFileBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_file is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMGROUP: {
          if ("layout/item_group_0".equals(tag)) {
            return new ItemGroupBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_group is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLANGUAGE: {
          if ("layout/item_language_0".equals(tag)) {
            return new ItemLanguageBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_language is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMARKETPLACEAPP: {
          if ("layout/item_marketplace_app_0".equals(tag)) {
            return new ItemMarketplaceAppBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_marketplace_app is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMORE: {
          if ("layout/item_more_0".equals(tag)) {
            return new ItemMoreBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_more is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMOREVERSION: {
          if ("layout/item_more_version_0".equals(tag)) {
            return new ItemMoreVersionBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_more_version is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSETTING: {
          if ("layout/item_setting_0".equals(tag)) {
            return new ItemSettingBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSETTINGNOTIFICATION: {
          if ("layout/item_setting_notification_0".equals(tag)) {
            return new ItemSettingNotificationBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_setting_notification is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout IDs absent from the table. Null tells the caller this mapper does
    // not handle the layout.
    return null;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // An empty array returns null before any lookup, so views[0] below is always in range.
    if(views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked. A known layout with an untagged first view throws,
      // just as the single-view overload does.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // None of this mapper's layouts is built from a view array, so once the tag check passes every
    // path returns null.
    return null;
  }

  @Override
  public final int getLayoutId(String tag) {
    // Tags have the form "layout/<name>_0", the same that getDataBinder checks.
    if (tag != null && tag.startsWith("layout/") && tag.endsWith("_0")) {
      try {
        // Index 7 skips "layout/" and length−2 drops "_0". So "layout/item_file_0" becomes
        // "item_file", and its static int field on R.layout is read with a null receiver.
        // "layout/_0" gives an empty name, whose lookup throws and lands in the catch.
        int layoutId = R.layout.class.getField(tag.substring(7, tag.length() - 2)).getInt(null);
        // A resource that exists in R.layout but is not in this mapper's table still returns 0.
        // Only IDs that getDataBinder can build are reported.
        return INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) > 0 ? layoutId : 0;
      } catch (ReflectiveOperationException e) {
        // Covers both a missing field and a field that cannot be read. Each maps to 0, meaning
        // unknown.
        return 0;
      }
    }
    return 0;
  }

  @Override
  public final String convertBrIdToString(int localId) {
    // The layouts' variables are set through their setItem methods, so BR holds only _all (0).
    return localId == 0 ? "_all" : null;
  }

  @Override
  public final List<DataBinderMapper> collectDependencies() {
    // Exactly one dependency, the mapper for the base data-binding adapters, so layouts this class
    // does not know can be resolved there.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }
}
