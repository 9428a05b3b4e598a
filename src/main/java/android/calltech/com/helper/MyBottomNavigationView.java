/*
 * Extends the Material BottomNavigationView with a way to center every item icon. It reads the
 * library's private mMenuView field by reflection to get the inner menu view. It then walks that
 * view's item children and sets each icon's FrameLayout gravity to CENTER. If the field can't be
 * read, no icon is touched.
 */
package android.calltech.com.helper;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;

import com.google.android.material.bottomnavigation.BottomNavigationItemView;
import com.google.android.material.bottomnavigation.BottomNavigationMenuView;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.lang.reflect.Field;

public class MyBottomNavigationView extends BottomNavigationView {
    public MyBottomNavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Assumes that each menu child is a BottomNavigationItemView whose first child is an
     * AppCompatImageView with FrameLayout params. A different structure throws ClassCastException.
     */
    private void centerMenuIcon() {
        BottomNavigationMenuView bottomNavigationMenuView = getBottomMenuView();

        if (bottomNavigationMenuView != null) {
            for (int i = 0; i < bottomNavigationMenuView.getChildCount(); i++) {
                BottomNavigationItemView child = (BottomNavigationItemView) bottomNavigationMenuView.getChildAt(i);
                AppCompatImageView icon = (AppCompatImageView) child.getChildAt(0);
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) icon.getLayoutParams();
                // Changes the existing params object in place rather than setting a new one on the
                // icon.
                params.gravity = Gravity.CENTER;
            }
        }
    }

    private BottomNavigationMenuView getBottomMenuView() {
        Field field;
        BottomNavigationMenuView bottomNavigationMenuView = null;
        try {
            // Depends on the Material library's internal field name. If that name does not exist,
            // NoSuchFieldException is caught below.
            field = BottomNavigationView.class.getDeclaredField("mMenuView");
            field.setAccessible(true);
            bottomNavigationMenuView = (BottomNavigationMenuView) field.get(this);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            // After a failure the stack trace is printed and null is returned, which makes
            // centerMenuIcon skip the loop.
            e.printStackTrace();
        }
        return bottomNavigationMenuView;
    }
}
