/*
 * Binds the indicator_pager layout, a ConstraintLayout holding a MagicIndicator and a ViewPager,
 * so callers reach both without id lookups. Both inflate overloads build the view unattached and
 * pass it to bind. bind finds each child by id in order and fails fast with the resource name of
 * the first one it cannot find.
 */
package msg.msg_api.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class IndicatorPagerBinding implements androidx.viewbinding.ViewBinding {

    @NonNull

    public final ConstraintLayout root;



    @NonNull

    public final MagicIndicator magicIndicator;



    @NonNull

    public final ViewPager pager;



    public IndicatorPagerBinding(

            @NonNull ConstraintLayout root,

            @NonNull MagicIndicator magicIndicator,

            @NonNull ViewPager pager

    ) {

        this.root = root;

        this.magicIndicator = magicIndicator;

        this.pager = pager;

    }



    @NonNull

    @Override

    public ConstraintLayout getRoot() {

        return root;

    }



    @NonNull

    public static IndicatorPagerBinding inflate(@NonNull LayoutInflater inflater) {

        // With no parent the view comes back detached, and the root's layout params are not
        // resolved against any parent.
        return inflate(inflater, null, false);

    }



    @NonNull

    public static IndicatorPagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {

        View root = inflater.inflate(res.LayoutIds.indicator_pager, parent, false);

        // A true attachToParent needs a non-null parent, since addView is called on it.
        if (attachToParent) {

            parent.addView(root);

        }

        return bind(root);

    }



    @NonNull

    public static IndicatorPagerBinding bind(@NonNull View view) {

        int id;

        // The labeled block lets a failed lookup fall out to the error with id still holding the
        // id that was being searched; success returns from inside.
        missing_id:

        {

            id = res.ViewIds.magic_indicator;

            MagicIndicator magicIndicator = (MagicIndicator) androidx.viewbinding.ViewBindings.findChildViewById(view, id);

            if (magicIndicator != null) {

                id = res.ViewIds.indicator_view_pager;

                ViewPager pager = (ViewPager) androidx.viewbinding.ViewBindings.findChildViewById(view, id);

                if (pager != null) {

                    // The root itself is cast to ConstraintLayout; any other root type throws
                    // ClassCastException.
                    return new IndicatorPagerBinding((ConstraintLayout) view, magicIndicator, pager);

                }

            }

        }

        // Example: if magic_indicator is found but indicator_view_pager is not, id is the pager id
        // and its resource name goes into the message.
        String missingId = view.getResources().getResourceName(id);

        throw new NullPointerException("Missing required view with ID: ".concat(missingId));

    }

}
