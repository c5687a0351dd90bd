/*
 * Builds the creation screen: a tabbed ViewPager of pages from MainPagerAdapter with a search box,
 * a grid/list toggle and buttons for back, close, adding images and picking a photo source.
 * onCreate wires each view to a listener that holds this activity. Several of those listeners also
 * receive the pager, so search text, the toggle and page changes act on the pager's pages. The
 * starting page comes from the "val" intent extra and is applied last, after the page-change
 * listener is attached. currentPage is shared state that lets onPageChanged ignore repeated
 * reports of the same page.
 */
package com.solmerel.signature.Activities;

import app.dialogs.ActionClickListener;
import app.dialogs.DialogClickListener;
import app.dialogs.MainPagerAdapter;

import app.sheets.FileBrowserFragment;

import base.BaseFragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.solmerel.signature.R;
import com.google.android.material.tabs.TabLayout;

import java.util.Objects;

import app.ui.listeners.BaseClickHandler;
import app.ui.listeners.ChoiceDialogListener;
import app.ui.listeners.FocusHideListener;
import app.ui.listeners.SearchViewListener;
import app.ui.listeners.SearchQueryListener;
import app.ui.listeners.PageChangeListener;

import fonts.ErrorCallback;

import prefs.PreferenceUtils;

import typeface.FontLoader;

import insets.StatusBarHelper;

import app.conversion.ClickDispatcher;

import insets.LegacyStatusBarHelper;
import insets.OreoStatusBarHelper;
import insets.ApiR_StatusBarHelper;
import insets.WindowInsetsHelper;

public class Activity_Creation extends BaseClickHandler implements ErrorCallback {
    public static final int defaultTab = 0;
    public TabLayout tabLayout;
    /**
     * Page shown first. onCreate overwrites it from the "val" extra, which also defaults to 1, so
     * the second page opens unless the caller passes a value.
     */
    public int startTab = 1;
    /**
     * Last page handled by onPageChanged; -1 matches no page index, so the first report always
     * goes through.
     */
    public int currentPage = -1;


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_creation);
        final CardView signatures = findViewById(R.id.creation_signatures_container);
        final CardView images = findViewById(R.id.creation_image_container);
        findViewById(R.id.creation_back).setOnClickListener(new ActionClickListener(15, this));
        final TextView signagtoreButton = findViewById(R.id.signatureBtn);
        final TextView imageBtn = findViewById(R.id.imageBtn);
        final LinearLayout signagtoreStrip = findViewById(R.id.signatureStrip1);
        final LinearLayout imageStrip = findViewById(R.id.signatureStrip2);

        LinearLayout cancel_btn = findViewById(R.id.startCamera);
        cancel_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
                // Passing 0 for both animations closes the screen without a transition.
                Activity_Creation.this.overridePendingTransition(0, 0);
            }
        });


        Window window = getWindow();
        WindowInsetsHelper windowInsetsHelper = new WindowInsetsHelper(getWindow().getDecorView());
        StatusBarHelper statusBarHelperNew;
        // Picks a status bar helper by API level: R and above use the window's insets controller,
        // O through Q and older releases use window-based helpers, and all three share the same
        // WindowInsetsHelper.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            ApiR_StatusBarHelper apiRStatusBarHelper = new ApiR_StatusBarHelper(window.getInsetsController(), windowInsetsHelper);
            statusBarHelperNew = apiRStatusBarHelper;
            // The R helper is built from the insets controller and not the window, so the window
            // is assigned to it directly.
            apiRStatusBarHelper.window = window;
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            statusBarHelperNew = new OreoStatusBarHelper(window, windowInsetsHelper);
        } else {
            statusBarHelperNew = new LegacyStatusBarHelper(window, windowInsetsHelper);
        }
        // false asks whichever helper was chosen for non-light status bar styling on this screen.
        statusBarHelperNew.setLightStatusBars(false);

        LinearLayout addImage_btn = findViewById(R.id.addImage_btn);
        addImage_btn.setOnClickListener(new ClickDispatcher(16, this));
        RecyclerView recyclerView = findViewById(R.id.creationAllSavedImages);
        LinearLayout imageEmpty = findViewById(R.id.imageEmpty);
        // The empty-state layout starts hidden.
        imageEmpty.setVisibility(View.GONE);
        Button upload = findViewById(R.id.fromGallery);
        TextView notFount = findViewById(R.id.imageText);

        upload.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Items are in the order cancel, camera, photos; ChoiceDialogListener receives the
                // tapped position, 0 to 2, in this order.
                final String[] items = new String[3];
                AlertDialog.Builder builder = new AlertDialog.Builder(Activity_Creation.this);
                builder.setTitle(getString(R.string.safbrowser_choose_app));
                items[0] = getString(R.string.cancel);
                items[1] = getString(R.string.teachmeskin_camera);
                items[2] = getString(R.string.photos);
                ChoiceDialogListener listener = new ChoiceDialogListener(Activity_Creation.this);
                builder.setItems(items, listener);
                builder.create().show();
            }
        });


        String str = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).toString();
        getApplicationContext().getExternalFilesDir("");

        startTab = getIntent().getIntExtra("val", 1);
        tabLayout = findViewById(R.id.mainTabs);
        ViewPager viewPager = findViewById(R.id.pager);
        MainPagerAdapter adapter = new MainPagerAdapter(getSupportFragmentManager(), 0);

        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);

        SearchView searchView = findViewById(R.id.fileListSearchView);
        AutoCompleteTextView autoCompleteTextView = searchView.findViewById(R.id.search_src_text);

        // A restricted context gets a null typeface, which leaves the search field on its default
        // font; otherwise Source Sans Pro Regular is loaded.
        autoCompleteTextView.setTypeface(isRestricted() ? null : FontLoader.loadFont(
                this,  R.font.source_sans_pro_regular,
                new TypedValue(), 0, null, false, false));

        searchView.setOnQueryTextFocusChangeListener(new FocusHideListener(this));

        searchView.setOnCloseListener(new SearchViewListener(this));

        // Selects the first tab; if getTabAt returns null, requireNonNull throws and the catch
        // skips the selection so onCreate carries on.
        try {
            TabLayout.Tab tabAt = tabLayout.getTabAt(0);
            Objects.requireNonNull(tabAt);
            tabAt.select();
        } catch (Exception unused2) {
        }

        // With no stored value, the list-grid icon is shown.
        SharedPreferences prefs = this.getSharedPreferences(PreferenceUtils.getPreferencesName(this), Context.MODE_PRIVATE);
        boolean grid_list = prefs.getBoolean("grid_and_list", false);

        final ImageView grid_view = findViewById(R.id.circle);

        // A stored true shows the grid-list icon and false the list-grid icon; DialogClickListener
        // then gets both the pager and this icon view.
        if (grid_list) {
            grid_view.setImageDrawable(getDrawable(R.drawable.ic_grid_list));
        } else {
            grid_view.setImageDrawable(getDrawable(R.drawable.ic_list_grid));
        }

        grid_view.setOnClickListener(new DialogClickListener(7, this, viewPager, grid_view));

        searchView.setOnQueryTextListener(new SearchQueryListener(this, viewPager));

        viewPager.addOnPageChangeListener(new PageChangeListener(this, viewPager));

        // Runs after the page-change listener is registered, so moving to a different start page
        // is reported to it.
        viewPager.setCurrentItem(startTab);
    }

    /**
     * Called with the newly selected page. Only a page different from currentPage is handled, and
     * it becomes the new currentPage. The fragment comes from the adapter's instantiateItem for
     * that position and is used only once it is added to the activity.
     */
    public final void onPageChanged(ViewPager pager, int newPage) {
        if (newPage != currentPage) {
            currentPage = newPage;
            BaseFragment fragment = (BaseFragment) pager.getAdapter().instantiateItem(pager, newPage);
            if (fragment != null && fragment.isAdded()) {
                if (fragment instanceof FileBrowserFragment) {
                    FileBrowserFragment fileBrowserFragment = (FileBrowserFragment) fragment;
                }
            }
        }
    }


    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        // A fixed menu item id closes the screen; every item still goes to the superclass, whose
        // return value is passed back.
        if (menuItem.getItemId() == 16908332) {
            finish();
        }
        return super.onOptionsItemSelected(menuItem);
    }


    @Override
    public final void onError(int errorCode) {
        // The error code is not inspected; every report shows the same short toast.
        Toast.makeText(Activity_Creation.this, "update", Toast.LENGTH_SHORT).show();
    }
}
