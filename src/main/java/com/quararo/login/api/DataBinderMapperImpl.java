/*
 * Resolves this module's five data-binding layouts into their generated binding objects. A layout
 * resource id is first turned into a local constant from 1 to 5 through the static layoutIds
 * table. getDataBinder switches on that constant, requires the root view's tag to equal the one
 * string expected for that layout, and either constructs the binding or throws. getLayoutId maps a
 * tag back to its resource id through LayoutIdMap. collectDependencies gathers other modules'
 * mappers, loading three of them by class name so that an absent module is left out.
 */
package com.quararo.login.api;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import loginres.LayoutIds;

import com.quararo.login.api.databinding.AvatarTextBindingImpl;
import com.quararo.login.api.databinding.CaptchaDialogSelectCountryBinding;
import com.quararo.login.api.databinding.CaptchaFragmentPhoneInputBinding;
import com.quararo.login.api.databinding.LoadingCardBindingImpl;
import com.quararo.login.api.databinding.StateViewBindingImpl;

public class DataBinderMapperImpl extends DataBinderMapper {
    
    /**
     * Constants start at 1 because SparseIntArray.get returns 0 for a missing key, and
     * getDataBinder reads 0 as a layout outside this module.
     */
    private static final int LAYOUT_CAPTCHADIALOGSELECTCOUNTRY = 1;

    private static final int LAYOUT_CAPTCHAFRAGMENTPHONEINPUT = 2;

    private static final int LAYOUT_LOGINDIALOGACCOUNTREGISTERED = 3;

    private static final int LAYOUT_LOGINFRAGMENTGUIDE = 4;

    private static final int LAYOUT_LOGINFRAGMENTOTHERLOGIN = 5;

    /**
     * Keys are resource ids from LayoutIds and values are the five constants above.
     */
    public static final SparseIntArray layoutIds = new SparseIntArray(5);

    static {
        // Adding a layout needs a put here, a case in getDataBinder and a tag in LayoutIdMap; if
        // any one is missing, its lookups end at null or 0.
        layoutIds.put(LayoutIds.captcha_dialog_select_country, LAYOUT_CAPTCHADIALOGSELECTCOUNTRY);
        layoutIds.put(LayoutIds.captcha_fragment_phone_input, LAYOUT_CAPTCHAFRAGMENTPHONEINPUT);
        layoutIds.put(LayoutIds.login_dialog_account_registered, LAYOUT_LOGINDIALOGACCOUNTREGISTERED);
        layoutIds.put(LayoutIds.login_fragment_guide, LAYOUT_LOGINFRAGMENTGUIDE);
        layoutIds.put(LayoutIds.login_fragment_other_login, LAYOUT_LOGINFRAGMENTOTHERLOGIN);
    }

    /** Adds a module's mapper by name; a module whose mapper is not built is skipped, as the app's root mapper does. */
    private static void addMapper(List<DataBinderMapper> result, String module) {
      try {
        // Builds the class name from the package string, so "com.core.member" becomes
        // "com.core.member.DataBinderMapperImpl", then calls its no-argument constructor. Any
        // ReflectiveOperationException, such as a missing class or a constructor that throws,
        // skips the module. A class that is not a DataBinderMapper fails the cast with
        // ClassCastException.
        result.add((DataBinderMapper) Class.forName(module + ".DataBinderMapperImpl").getDeclaredConstructor().newInstance());
      } catch (ReflectiveOperationException ignored) {
      }
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Four mappers are added directly and three through addMapper, so the list holds 4 to 7
        // entries, in the order they are added here.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(7);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.core.common.DataBinderMapperImpl());
        result.add(new com.core.common.bean.DataBinderMapperImpl());
        addMapper(result, "com.core.config");
        addMapper(result, "com.core.member");
        result.add(new com.core.navigation.DataBinderMapperImpl());
        addMapper(result, "com.core.uikit");
        return result;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // Only id 0 is registered, as "_all"; SparseArray.get gives null for any other id.
        return BrIdMap.brNames.get(localId);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
                                                      int layoutId) {
        // Example: LayoutIds.login_fragment_guide reads back as 4 and reaches the
        // LAYOUT_LOGINFRAGMENTGUIDE case. A resource id this table lacks reads back as 0, skips
        // the block and returns null.
        int localizedLayoutId = layoutIds.get(layoutId);
        if (localizedLayoutId > 0) {
            final Object tag = view.getTag();
            // For a layout this module owns, a missing root tag is an error thrown as
            // RuntimeException, not a null result.
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch (localizedLayoutId) {
                case LAYOUT_CAPTCHADIALOGSELECTCOUNTRY: {
                    // Only an exact match of this tag string builds the binding. Any other tag,
                    // including a tag object that is not a String, leads to an
                    // IllegalArgumentException that names the layout and the received tag.
                    if ("layout/captcha_dialog_select_country_0".equals(tag)) {
                        return new CaptchaDialogSelectCountryBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for captcha_dialog_select_country is invalid. Received: " + tag);
                }
                case LAYOUT_CAPTCHAFRAGMENTPHONEINPUT: {
                    if ("layout/captcha_fragment_phone_input_0".equals(tag)) {
                        return new CaptchaFragmentPhoneInputBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for captcha_fragment_phone_input is invalid. Received: " + tag);
                }
                case LAYOUT_LOGINDIALOGACCOUNTREGISTERED: {
                    if ("layout/login_dialog_account_registered_0".equals(tag)) {
                        // The class built here is set by this case and does not follow the
                        // layout's name: login_dialog_account_registered yields
                        // AvatarTextBindingImpl.
                        return new AvatarTextBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for login_dialog_account_registered is invalid. Received: " + tag);
                }
                case LAYOUT_LOGINFRAGMENTGUIDE: {
                    if ("layout/login_fragment_guide_0".equals(tag)) {
                        return new LoadingCardBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for login_fragment_guide is invalid. Received: " + tag);
                }
                case LAYOUT_LOGINFRAGMENTOTHERLOGIN: {
                    if ("layout/login_fragment_other_login_0".equals(tag)) {
                        // login_fragment_other_login, local id 5, is the last case; every case
                        // either returns or throws.
                        return new StateViewBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for login_fragment_other_login is invalid. Received: " + tag);
                }
            }
        }
        // Reached only for resource ids that are not in layoutIds.
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // A null tag and an unknown tag both give 0, so a caller cannot tell them apart.
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = LayoutIdMap.idsByLayoutTag.get(tag);
        // The Integer is unboxed only after the null check, so a missing tag cannot throw
        // NullPointerException here.
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
                                                      int layoutId) {
        // Null or empty arrays return null without reading layoutIds.
        if (views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = layoutIds.get(layoutId);
        if (localizedLayoutId > 0) {
            // Only views[0] is inspected, and an owned layout with an untagged first view throws.
            // Otherwise every layout, owned or not, returns null, because no case builds a
            // multi-view binding.
            final Object tag = views[0].getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    public static class BrIdMap {
        public static final SparseArray<String> brNames;

        static {
            brNames = new SparseArray<String>(1);
            // Holds one name, "_all", under id 0.
            brNames.put(0, "_all");
        }
    }

    public static class LayoutIdMap {

        /**
         * Keys are the exact tag strings getDataBinder checks, and values are the resource ids
         * that layoutIds uses as keys, so both tables must list the same five layouts.
         */
        public static final HashMap<String, Integer> idsByLayoutTag;

        static {
            idsByLayoutTag = new HashMap<String, Integer>(5);
            idsByLayoutTag.put("layout/captcha_dialog_select_country_0", LayoutIds.captcha_dialog_select_country);
            idsByLayoutTag.put("layout/captcha_fragment_phone_input_0", LayoutIds.captcha_fragment_phone_input);
            idsByLayoutTag.put("layout/login_dialog_account_registered_0", LayoutIds.login_dialog_account_registered);
            idsByLayoutTag.put("layout/login_fragment_guide_0", LayoutIds.login_fragment_guide);
            idsByLayoutTag.put("layout/login_fragment_other_login_0", LayoutIds.login_fragment_other_login);
        }

    }
}
