/*
 * Binds the tab-pager screen. inflate creates the layout detached, adds it to the parent only if
 * asked, and hands it to bind. bind casts the root, then resolves ten children by ID in a fixed
 * order: the header, five icons, the indicator, the toolbar, the title, the divider and the pager.
 * contentLayout is never looked up; bind passes the root for it as well, so both fields hold the
 * same object. A missing child stops the lookups and is reported by its resource name in a
 * NullPointerException.
 */
package msg.msg_api.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class TabPagerBinding2 implements androidx.viewbinding.ViewBinding {

    @NonNull

    public final ConstraintLayout root;



    /**
     * Same object as root when built through bind; a caller using the constructor directly can
     * pass a different layout here.
     */
    @NonNull

    public final ConstraintLayout contentLayout;



    @NonNull

    public final ConstraintLayout headerLayout;



    @NonNull

    public final ImageView firstIcon;



    @NonNull

    public final ImageView secondIcon;



    @NonNull

    public final ImageView thirdIcon;



    @NonNull

    public final ImageView fourthIcon;



    @NonNull

    public final ImageView fifthIcon;



    /**
     * A MagicIndicator from the net.lucode.hackware library. bind only finds and casts it, and
     * nothing in this class connects it to pager.
     */
    @NonNull

    public final MagicIndicator magicIndicator;



    @NonNull

    public final RelativeLayout toolbarLayout;



    @NonNull

    public final TextView titleText;



    /**
     * Typed as plain View, so bind stores the lookup result without a cast.
     */
    @NonNull

    public final View dividerView;



    @NonNull

    public final ViewPager pager;



    public TabPagerBinding2(

            @NonNull ConstraintLayout root,

            @NonNull ConstraintLayout contentLayout,

            @NonNull ConstraintLayout headerLayout,

            @NonNull ImageView firstIcon,

            @NonNull ImageView secondIcon,

            @NonNull ImageView thirdIcon,

            @NonNull ImageView fourthIcon,

            @NonNull ImageView fifthIcon,

            @NonNull MagicIndicator magicIndicator,

            @NonNull RelativeLayout toolbarLayout,

            @NonNull TextView titleText,

            @NonNull View dividerView,

            @NonNull ViewPager pager

    ) {

        this.root = root;

        this.contentLayout = contentLayout;

        this.headerLayout = headerLayout;

        this.firstIcon = firstIcon;

        this.secondIcon = secondIcon;

        this.thirdIcon = thirdIcon;

        this.fourthIcon = fourthIcon;

        this.fifthIcon = fifthIcon;

        this.magicIndicator = magicIndicator;

        this.toolbarLayout = toolbarLayout;

        this.titleText = titleText;

        this.dividerView = dividerView;

        this.pager = pager;

    }



    @NonNull

    @Override

    public ConstraintLayout getRoot() {

        return root;

    }



    @NonNull

    public static TabPagerBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {

        // Inflated with attachToRoot false so parent supplies layout params, while the returned
        // view is the layout root itself. bind relies on that for its ConstraintLayout cast.
        View root = inflater.inflate(res.LayoutIds.tab_pager, parent, false);

        if (attachToParent) {

            // parent must be non-null when attachToParent is true, or this call throws a
            // NullPointerException.
            parent.addView(root);

        }

        return bind(root);

    }



    @NonNull

    public static TabPagerBinding2 bind(@NonNull View view) {

        int id;

        // Each failed check exits this block to the shared error path below. Because id is
        // reassigned just before each lookup, it names the first child not found. For example, if
        // the first three icons exist but tab_fourth_icon does not, the message names
        // tab_fourth_icon and no later lookup runs.
        missing_id:

        {

            // Cast before any lookup, so a root of another type throws ClassCastException and
            // never reaches the missing-view error.
            ConstraintLayout root = (ConstraintLayout) view;



            id = res.ViewIds.header_layout;

            ConstraintLayout headerLayout = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, id);

            if (headerLayout != null) {

                id = res.ViewIds.tab_first_icon;

                ImageView firstIcon = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);

                if (firstIcon != null) {

                    id = res.ViewIds.tab_second_icon;

                    ImageView secondIcon = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);

                    if (secondIcon != null) {

                        id = res.ViewIds.tab_third_icon;

                        ImageView thirdIcon = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);

                        if (thirdIcon != null) {

                            id = res.ViewIds.tab_fourth_icon;

                            ImageView fourthIcon = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);

                            if (fourthIcon != null) {

                                id = res.ViewIds.tab_fifth_icon;

                                ImageView fifthIcon = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);

                                if (fifthIcon != null) {

                                    id = res.ViewIds.magic_indicator;

                                    MagicIndicator magicIndicator = (MagicIndicator) androidx.viewbinding.ViewBindings.findChildViewById(view, id);

                                    if (magicIndicator != null) {

                                        id = res.ViewIds.toolbar_layout;

                                        RelativeLayout toolbarLayout = (RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, id);

                                        if (toolbarLayout != null) {

                                            id = res.ViewIds.tab_title_text;

                                            TextView titleText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);

                                            if (titleText != null) {

                                                id = res.ViewIds.tab_divider_view;

                                                View dividerView = androidx.viewbinding.ViewBindings.findChildViewById(view, id);

                                                if (dividerView != null) {

                                                    id = res.ViewIds.tab_view_pager;

                                                    ViewPager pager = (ViewPager) androidx.viewbinding.ViewBindings.findChildViewById(view, id);

                                                    if (pager != null) {

                                                        // The argument order must follow the constructor's
                                                        // parameters. The five ImageViews share a type, so
                                                        // swapping two would still compile but bind the
                                                        // wrong icons.
                                                        return new TabPagerBinding2(

                                                                root,

                                                                root,

                                                                headerLayout,

                                                                firstIcon,

                                                                secondIcon,

                                                                thirdIcon,

                                                                fourthIcon,

                                                                fifthIcon,

                                                                magicIndicator,

                                                                toolbarLayout,

                                                                titleText,

                                                                dividerView,

                                                                pager

                                                        );

                                                    }

                                                }

                                            }

                                        }

                                    }

                                }

                            }

                        }

                    }

                }

            }

        }

        // getResourceName gives the ID in its full "package:type/entry" form, so the message names
        // the missing view rather than a bare number.
        String missingId = view.getResources().getResourceName(id);

        throw new NullPointerException("Missing required view with ID: ".concat(missingId));

    }

}
