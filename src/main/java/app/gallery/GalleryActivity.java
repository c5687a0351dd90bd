/*
 * Shows the images of one folder, named by the "folder" intent extra, as swipeable pages, and
 * wires buttons that delete, sign or rotate the current page. Listeners write the current page's
 * path into selectedImagePath before they act. The delete and result paths rebuild the pager
 * through reloadAdapter. Signing chains two screens: request 212 gets the signature, then request
 * 311 opens the editor on the same path, after which the pages are reloaded.
 */
package app.gallery;

import app.dialogs.ActionClickListener;

import app.base.BaseActivity;

import android.app.Activity;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.solmerel.signature.queenscanner.handle.HackyViewPager;

import listeners.ImageItem;

import app.edit.ImageEditActivity;
import app.wrapper.TaggedWrapper;

import java.io.File;
import java.util.ArrayList;

public final class GalleryActivity extends BaseActivity
{

    @Override
    public final void loadData()
    {
        // adapter must already exist, so initViews has to run before this method. Without a
        // "folder" extra, folderPath is null and is passed on as is.
        folderPath = getIntent().getStringExtra("folder");
        ImagePagerAdapter pageradapter = adapter;
        new ImageItem();
        ArrayList arraylist = ImageItem.listFromFolder(folderPath);
        // An empty result leaves the adapter's current items untouched.
        if(arraylist.size() > 0)
        {
            pageradapter.items.clear();
            pageradapter.items.addAll(arraylist);
            pageradapter.notifyDataChanged();
        }
    }

    @Override
    public final int getLayoutId()
    {
        return base.R.layout.sign_pdf_act;
    }

    @Override
    public final void initViews()
    {
        getSupportActionBar().hide();
        pager = (HackyViewPager)findViewById(base.R.id.pager);
        bottomBar = (LinearLayout)findViewById(base.R.id.bottomBar);
        topBar = (RelativeLayout)findViewById(base.R.id.topBar);
        ((RelativeLayout)findViewById(base.R.id.done)).setOnClickListener(new PageActionListener(this, 0));
        ((ImageView)findViewById(base.R.id.back)).setOnClickListener(new ActionClickListener(8, this));
        ((ImageView)findViewById(base.R.id.addSignature)).setOnClickListener(new PageActionListener(this, 1));
        ((ImageView)findViewById(base.R.id.rotate)).setOnClickListener(new RotatePageListener(this));
        // helper is created before the adapter because ImagePagerAdapter takes it. The delete and
        // signature listeners later reach the activity through helper.target.
        helper = new TaggedWrapper(this, this);
        adapter = new ImagePagerAdapter(this, helper);
        pager.setAdapter(adapter);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent)
    {
        super.onActivityResult(requestCode, resultCode, intent);
        // A successful signature (212) opens the editor on the stored
        // page path; a successful edit (311) reloads the pages.
        if(requestCode == 212 && resultCode == Activity.RESULT_OK)
        {
            // PageActionListener set this path when it launched the signature screen, so the
            // editor opens on the page that was current then.
            String path = selectedImagePath;
            Intent intent1 = new Intent(this, ImageEditActivity.class);
            intent1.putExtra("imagePath", path);
            startActivityForResult(intent1, 311);
        } else
        if(requestCode == 311 && resultCode == Activity.RESULT_OK)
        {
            // The reload comes first so the pager shows the edited file.
            GalleryActivity target = (GalleryActivity)helper.target;
            target.reloadAdapter();
            String folder = target.folderPath;
            (new File(folder)).getName();
            ArrayList list = new ArrayList<>();
            File file = new File(folder);
            if(file.exists())
            {
                for(File child : file.listFiles())
                {
                    if(child.getAbsolutePath().endsWith(".jpg"))
                        list.add(child.getAbsolutePath());
                }
            }
            list.size();
        }
    }

    public final void reloadAdapter()
    {
        // Building a new adapter, instead of clearing the old one, makes the pager create every
        // page again, so deleted or edited files are read anew. It also resets the shared
        // bar-toggle flag to false.
        adapter = new ImagePagerAdapter(this, helper);
        pager.setAdapter(adapter);
        ImagePagerAdapter pageradapter = adapter;
        new ImageItem();
        ArrayList arraylist = ImageItem.listFromFolder(folderPath);
        // When the folder is now empty, the fresh adapter stays empty, unlike in loadData,
        // which would keep the old items.
        if(arraylist.size() > 0)
        {
            pageradapter.items.clear();
            pageradapter.items.addAll(arraylist);
            pageradapter.notifyDataChanged();
        }
    }

    /**
     * Replaced on each reload, so listeners read it through the activity each time instead of
     * keeping their own reference.
     */
    public ImagePagerAdapter adapter;
    /**
     * Shown or hidden together with topBar by taps on a page in ImagePagerAdapter.
     */
    public LinearLayout bottomBar;
    public String folderPath;
    public TaggedWrapper helper;
    public HackyViewPager pager;
    /**
     * Path of the page a pending delete or signature applies to. PageActionListener writes it;
     * DeletePageListener and onActivityResult read it.
     */
    public String selectedImagePath;
    public RelativeLayout topBar;
}
