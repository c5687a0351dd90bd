/*
 * Shows one saved image full size. The "ImgUrl1" extra is loaded as a Uri through Glide; when
 * parsing that extra throws, the "ImgUrl" string is loaded through
 * FontFileLocatorWindows.loadImage instead. The floating action button opens a bottom sheet whose
 * three entries each get their own listener class holding this activity. The activity's onClick
 * relaxes the file URI StrictMode check by reflection.
 */
package com.solmerel.signature.Activities;

import transforms.ImageTransform;
import transforms.CacheStrategy;

import glide.GlideRequestOptions;

import android.annotation.SuppressLint;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.solmerel.signature.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.ui.listeners.ReturnToCreationListener;
import app.ui.listeners.ShowConfirmDialogListener;
import app.ui.listeners.DeleteClickListener;

import state.AppState;

import sticker.FontFileLocatorWindows;

public class ImageDetails_Activity extends AppCompatActivity implements View.OnClickListener {
    // Placeholder value the dialog dispatcher reads (R8 kept the static read).
    public static int DEFAULT_CODE = 0;
    public static final int defaultValue = 0;
    /**
     * String form of the image location, used only when imageUri is null.
     */
    public String imageUrl = null;
    /**
     * Stays null when parsing the ImgUrl1 extra throws, which sends loading to the string path.
     */
    public Uri imageUri = null;

    @Override
    @SuppressLint("SetTextI18n")
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_document_shape_details);
        ImageView img = findViewById(R.id.doc_details_img);
        FloatingActionButton fabMenu = findViewById(R.id.fabMenu);
        fabMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(ImageDetails_Activity.this, R.style.BottomSheetDialogThene);
                bottomSheetDialog.setContentView(R.layout.layout_drag_sheetlay);
                LinearLayout selectForWork = bottomSheetDialog.findViewById(R.id.addToWork);
                LinearLayout deleteImage = bottomSheetDialog.findViewById(R.id.deleteSignature);
                LinearLayout back = bottomSheetDialog.findViewById(R.id.backToCreation);
                back.setOnClickListener(new ReturnToCreationListener(ImageDetails_Activity.this));
                selectForWork.setOnClickListener(new ShowConfirmDialogListener(ImageDetails_Activity.this));
                deleteImage.setOnClickListener(new DeleteClickListener(ImageDetails_Activity.this));

                bottomSheetDialog.show();
            }
        });
        AppState.applyTheme(this, R.color.colorPrimaryDark);
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.colorPrimaryDark)));
        getSupportActionBar().setTitle(R.string.signature_list);
        // Callers passing isWork true get the selectforWork view hidden.
        if (getIntent().getBooleanExtra("isWork", false)) {
            findViewById(R.id.selectforWork).setVisibility(View.GONE);
        }
        imageUrl = getIntent().getStringExtra("ImgUrl");
        try {
            imageUri = Uri.parse(getIntent().getStringExtra("ImgUrl1"));
        } catch (Exception ignored) {
        }

        if (imageUri != null) {
            GlideRequestOptions requestOptions = new GlideRequestOptions()
                    .transform(CacheStrategy.DEFAULT, new ImageTransform()).placeholder(2131755010)
                    .error(2131755010);
            Glide.with(this).load(imageUri).apply(requestOptions).into(img);
        } else {
            FontFileLocatorWindows.loadImage(this, img, imageUrl);
        }
    }


    @Override
    public void onClick(View view) {
        // Lifts the StrictMode ban on exposing file:// URIs to other apps.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Method method;
            try {
                // defaultValue is 0, so this looks up the no-argument method and later invokes it
                // with no arguments; the receiver is null because the method is static.
                method = StrictMode.class.getMethod("disableDeathOnFileUriExposure", new Class[defaultValue]);
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
                method = null;
            }
            // If the lookup failed, the call is skipped and the StrictMode policy is left as it
            // was.
            if (method != null) {
                try {
                    method.invoke(null, new Object[defaultValue]);
                } catch (IllegalAccessException | InvocationTargetException e2) {
                    e2.printStackTrace();
                }
            }
        }
        view.getId();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        // A fixed menu item id finishes the activity; the superclass still handles every item.
        if (menuItem.getItemId() == 16908332) {
            finish();
        }
        return super.onOptionsItemSelected(menuItem);
    }
}
