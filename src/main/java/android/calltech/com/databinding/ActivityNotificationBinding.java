/*
 * Holds typed references to the views of the activity_notification layout: an AppBarLayout, an
 * appcompat Toolbar with its title TextView, a back TextView, a TabLayout and a ViewPager. inflate
 * creates the tree and passes it to bind, which looks up the six children in order and creates the
 * holder only when every one exists. The class only holds the TabLayout and ViewPager and does not
 * connect them, so any pairing between them is left to the caller.
 */
package android.calltech.com.databinding;

import android.calltech.com.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

public final class ActivityNotificationBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * A separate view from toolbar: this one is the AppBarLayout, and toolbar below is an
     * appcompat Toolbar.
     */
    @NonNull
    public final AppBarLayout appBarLayout;

    @NonNull
    public final TextView btnBack;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView toolbarTitle;

    @NonNull
    public final ViewPager viewPager;

    /**
     * Private, so instances only come from bind, after all six views have been found.
     */
    private ActivityNotificationBinding(@NonNull LinearLayout rootView,
            @NonNull AppBarLayout appBarLayout, @NonNull TextView btnBack,
            @NonNull TabLayout tabLayout, @NonNull Toolbar toolbar, @NonNull TextView toolbarTitle,
            @NonNull ViewPager viewPager) {
        this.rootView = rootView;
        this.appBarLayout = appBarLayout;
        this.btnBack = btnBack;
        this.tabLayout = tabLayout;
        this.toolbar = toolbar;
        this.toolbarTitle = toolbarTitle;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityNotificationBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses a null parent, so the tree is returned unattached and without a container's layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityNotificationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so layout params are built from it. With false, the returned
        // root is the layout's top view and not the parent.
        View root = inflater.inflate(R.layout.activity_notification, parent, false);
        // A null parent combined with attachToParent true reaches addView on null, so callers that
        // attach must supply a container.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityNotificationBinding bind(@NonNull View rootView) {
        // Keeps the id of the view being looked up so a missing one can be named.
        int id;
        // The labeled block lets any failed lookup skip straight to the throw. Because lookups run
        // in field order, with appBarLayout first and viewPager last, only the earliest absent
        // view is reported.
        missingId: {
            id = R.id.appBarLayout;
            AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
            if (appBarLayout == null) {
                break missingId;
            }

            id = R.id.btnBack;
            TextView btnBack = ViewBindings.findChildViewById(rootView, id);
            if (btnBack == null) {
                break missingId;
            }

            id = R.id.tabLayout;
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.toolbarTitle;
            TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
            if (toolbarTitle == null) {
                break missingId;
            }

            id = R.id.viewPager;
            ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // The root is cast only at this point, after every child has been found. A root that
            // is not a LinearLayout throws ClassCastException here rather than the missing-view
            // error.
            return new ActivityNotificationBinding((LinearLayout) rootView, appBarLayout, btnBack,
                    tabLayout, toolbar, toolbarTitle, viewPager);
        }
        // getResourceName turns the recorded id into a package:type/entry string, so the message
        // shows the layout entry's name instead of a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
