/*
 * Shows one category of scanned documents in a RecyclerView with a search box. newInstance puts
 * the category number in the arguments. onCreateView turns it into a FolderModel title, picks
 * which per-type list backs the FileAdapter, and fills that list by extension from the shared
 * FileManager.favoriteFiles, so the fragment shows whatever the scan had stored when the view was
 * built. The adapter's listener sends taps to openFile and option requests to showFileOptions.
 * Every query change runs applyFilter, which swaps the adapter's list for a filtered copy of the
 * category's full list.
 */
package app.filebrowser;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solmerel.signature.DocumentView.DocumentReadActivity;
import com.solmerel.signature.R;
import com.solmerel.signature.documenteditor.pdfeditor.activity.PDFViewActivity;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import app.dialogs.DialogClickListener;
import app.dialogs.DispatchingClickListener;
import app.files.FileManager;
import app.files.ModelFile;
import state.AppState;

import java.io.File;
import java.util.ArrayList;

public class FileListFragment extends Fragment {
    /**
     * Bundle key for the category number; newInstance writes it and onCreate reads it.
     */
    private static final String ARG_PARAM1 = "param1";

    /**
     * 0 all files, 1 PDF, 2 PPT, 3 Word, 4 Excel, 5 Text, 6 Zip. It stays 0, the All Files view,
     * when no arguments were set.
     */
    public int category;
    public FolderModel folder;
    public RecyclerView recyclerView;
    public FileAdapter adapter;
    public ProgressBar progressBar;
    public SearchView searchView;

    /**
     * One list per category. onCreateView recreates them all and fills only the one its category
     * uses, which is also the list handed to the adapter.
     */
    public ArrayList<ModelFile> wordFiles;
    public ArrayList<ModelFile> mainFiles;
    public ArrayList<ModelFile> pdfFiles;
    public ArrayList<ModelFile> pptFiles;
    public ArrayList<ModelFile> excelFiles;
    public ArrayList<ModelFile> textFiles;
    public ArrayList<ModelFile> zipFiles;
    public final ArrayList<ModelFile> originalFiles = new ArrayList<ModelFile>();

    public FileListFragment() {
        // Required empty public constructor
    }

    /**
     * Case-insensitive substring match on displayName, the bare file name that FileScanTask sets.
     * Order is kept and the input list is left unchanged. An empty query matches every file, so
     * clearing the search box restores the full list.
     */
    public static ArrayList filterFiles(String query, ArrayList fileList) {
        ArrayList filteredList = new ArrayList();
        // The raw list is cast element by element, so anything other than ModelFile in it would
        // throw ClassCastException here.
        for (ModelFile file : (ArrayList<ModelFile>) fileList) {
            if (file.displayName.toLowerCase().contains(query.toLowerCase())) {
                filteredList.add(file);
            }
        }
        return filteredList;
    }

    /**
     * Goes through the arguments bundle rather than a constructor parameter so the category
     * survives when the system re-creates the fragment.
     */
    public static FileListFragment newInstance(int category) {
        FileListFragment fragment = new FileListFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM1, category);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            category = getArguments().getInt(ARG_PARAM1);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_file_list, container, false);
        recyclerView = view.findViewById(R.id.files_list);
        progressBar = view.findViewById(R.id.file_pb);
        searchView = view.findViewById(R.id.filesSearchView);
        // The list stays hidden and the spinner shown until the files below are in place.
        recyclerView.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);

        // These titles drive the loading branches further down through equalsIgnoreCase, so a
        // changed title must still match its branch.
        if (category == 0) {
            folder = new FolderModel("All Files");
        } else if (category == 1) {
            folder = new FolderModel("Pdf");
        } else if (category == 2) {
            folder = new FolderModel("PPT");
        } else if (category == 3) {
            folder = new FolderModel("Word");
        } else if (category == 4) {
            folder = new FolderModel("Excel");
        } else if (category == 5) {
            folder = new FolderModel("Text");
        } else if (category == 6) {
            folder = new FolderModel("Zip");
        }

        // Fresh lists are made each time the view is built. The adapter keeps a reference to the
        // chosen one, so files added further down appear on the first layout without notifying it.
        mainFiles = new ArrayList<ModelFile>();
        wordFiles = new ArrayList<ModelFile>();
        pdfFiles = new ArrayList<ModelFile>();
        pptFiles = new ArrayList<ModelFile>();
        excelFiles = new ArrayList<ModelFile>();
        textFiles = new ArrayList<ModelFile>();
        zipFiles = new ArrayList<ModelFile>();


        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // Category 0 works out the type from the path on each tap: "/docs/a.PDF" gives "PDF",
        // which openFile matches case-insensitively. A path with no dot yields the whole path,
        // which falls through to the document reader.
        if (category == 0) {
            adapter = new FileAdapter(getActivity(), mainFiles, new FileAdapter.FileActionListener() {
                @Override
                public void onFileClick(int position, ModelFile file) {
                    String path = file.path;
                    String extension = path.substring(path.lastIndexOf(".") + 1);
                    openFile(extension, position, file);
                }

                @Override
                public void onFileOptions(int position, ModelFile file) {
                    showFileOptions(file, position, getActivity());
                }
            });
        } else if (category == 3) {
            adapter = new FileAdapter(getActivity(), wordFiles, new FileAdapter.FileActionListener() {
                @Override
                public void onFileClick(int position, ModelFile file) {
                    openFile("word", position, file);
                }

                @Override
                public void onFileOptions(int position, ModelFile file) {
                    showFileOptions(file, position, getActivity());
                }
            });
        } else if (category == 1) {
            adapter = new FileAdapter(getActivity(), pdfFiles, new FileAdapter.FileActionListener() {
                @Override
                public void onFileClick(int position, ModelFile file) {
                    openFile("pdf", position, file);
                }

                @Override
                public void onFileOptions(int position, ModelFile file) {
                    showFileOptions(file, position, getActivity());
                }
            });
        } else if (category == 4) {
            adapter = new FileAdapter(getActivity(), excelFiles, new FileAdapter.FileActionListener() {
                @Override
                public void onFileClick(int position, ModelFile file) {
                    openFile("excel", position, file);
                }

                @Override
                public void onFileOptions(int position, ModelFile file) {
                    showFileOptions(file, position, getActivity());
                }
            });
        } else if (category == 5) {
            adapter = new FileAdapter(getActivity(), textFiles, new FileAdapter.FileActionListener() {
                @Override
                public void onFileClick(int position, ModelFile file) {
                    openFile("text", position, file);
                }

                @Override
                public void onFileOptions(int position, ModelFile file) {
                    showFileOptions(file, position, getActivity());
                }
            });
        } else if (category == 2) {
            adapter = new FileAdapter(getActivity(), pptFiles, new FileAdapter.FileActionListener() {
                @Override
                public void onFileClick(int position, ModelFile file) {
                    openFile("ppt", position, file);
                }

                @Override
                public void onFileOptions(int position, ModelFile file) {
                    showFileOptions(file, position, getActivity());
                }
            });
        } else if (category == 6) {
            adapter = new FileAdapter(getActivity(), zipFiles, new FileAdapter.FileActionListener() {
                @Override
                public void onFileClick(int position, ModelFile file) {
                    openFile("zip", position, file);
                }

                @Override
                public void onFileOptions(int position, ModelFile file) {
                    showFileOptions(file, position, getActivity());
                }
            });
        } else {
            adapter = new FileAdapter(getActivity(), mainFiles, new FileAdapter.FileActionListener() {
                @Override
                public void onFileClick(int position, ModelFile file) {
                    openFile("all", position, file);
                }

                @Override
                public void onFileOptions(int position, ModelFile file) {
                    showFileOptions(file, position, getActivity());
                }
            });
        }

        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new FileScrollListener());
        // The hint is built from HTML so that it shows in a fixed colour.
        searchView.setQueryHint(Html.fromHtml("<font color = #03A9F4>Search Here</font>"));
        // Both submit and every keystroke filter the list. Returning false leaves SearchView's own
        // default handling in place.
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {

                s = s.toLowerCase();
                applyFilter(FileListFragment.this, s);

                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                s = s.toLowerCase();
                applyFilter(FileListFragment.this, s);

                return false;
            }
        });


        mainFiles.clear();

        // Each type branch keeps files whose text after the last dot matches, ignoring case, so
        // "Report.DOCX" gives "DOCX" and goes into wordFiles. favoriteFiles holds the scan's
        // order, newest first, and each list keeps that order.
        if (!folder.title.equalsIgnoreCase("All Files")) {
            if (folder.title.equalsIgnoreCase("Word")) {
                for (int i = 0; i < FileManager.favoriteFiles.size(); i++) {
                    ModelFile file = FileManager.favoriteFiles.get(i);
                    String path = file.path;
                    String extension = path.substring(path.lastIndexOf(".") + 1);
                    if (extension.equalsIgnoreCase("doc") || extension.equalsIgnoreCase("docx")) {
                        wordFiles.add(file);
                    }
                }
            } else if (folder.title.equalsIgnoreCase("Pdf")) {
                for (int i = 0; i < FileManager.favoriteFiles.size(); i++) {
                    ModelFile file = FileManager.favoriteFiles.get(i);
                    String path = file.path;
                    String extension = path.substring(path.lastIndexOf(".") + 1);
                    if (extension.equalsIgnoreCase("pdf")) {
                        pdfFiles.add(file);
                    }
                }
            } else if (folder.title.equalsIgnoreCase("PPT")) {
                for (int i = 0; i < FileManager.favoriteFiles.size(); i++) {
                    ModelFile file = FileManager.favoriteFiles.get(i);
                    String path = file.path;
                    String extension = path.substring(path.lastIndexOf(".") + 1);
                    if (extension.equalsIgnoreCase("ppt") || extension.equalsIgnoreCase("pptx")) {
                        pptFiles.add(file);
                    }
                }
            } else if (folder.title.equalsIgnoreCase("Excel")) {
                for (int i = 0; i < FileManager.favoriteFiles.size(); i++) {
                    ModelFile file = FileManager.favoriteFiles.get(i);
                    String path = file.path;
                    String extension = path.substring(path.lastIndexOf(".") + 1);
                    if (extension.equalsIgnoreCase("xls") || extension.equalsIgnoreCase("xlsx")) {
                        excelFiles.add(file);
                    }
                }
            } else if (folder.title.equalsIgnoreCase("CSV")) {
                for (int i = 0; i < FileManager.favoriteFiles.size(); i++) {
                    ModelFile file = FileManager.favoriteFiles.get(i);
                    String path = file.path;
                    String extension = path.substring(path.lastIndexOf(".") + 1);
                    if (extension.equalsIgnoreCase("csv")) {
                        mainFiles.add(file);
                    }
                }
            } else if (folder.title.equalsIgnoreCase("Text")) {
                for (int i = 0; i < FileManager.favoriteFiles.size(); i++) {
                    ModelFile file = FileManager.favoriteFiles.get(i);
                    String path = file.path;
                    String extension = path.substring(path.lastIndexOf(".") + 1);
                    if (extension.equalsIgnoreCase("txt")) {
                        textFiles.add(file);
                    }
                }
            } else if (folder.title.equalsIgnoreCase("Zip")) {
                for (int i = 0; i < FileManager.favoriteFiles.size(); i++) {
                    ModelFile file = FileManager.favoriteFiles.get(i);
                    String path = file.path;
                    String extension = path.substring(path.lastIndexOf(".") + 1);
                    if (extension.equalsIgnoreCase("zip")) {
                        zipFiles.add(file);
                    }
                }
            } else if (folder.title.equalsIgnoreCase("Rar")) {
                for (int i = 0; i < FileManager.favoriteFiles.size(); i++) {
                    ModelFile file = FileManager.favoriteFiles.get(i);
                    String path = file.path;
                    String extension = path.substring(path.lastIndexOf(".") + 1);
                    if (extension.equalsIgnoreCase("rar")) {
                        mainFiles.add(file);
                    }
                }
            } else if (folder.title.equalsIgnoreCase("Rtf")) {
                for (int i = 0; i < FileManager.favoriteFiles.size(); i++) {
                    ModelFile file = FileManager.favoriteFiles.get(i);
                    String path = file.path;
                    String extension = path.substring(path.lastIndexOf(".") + 1);
                    if (extension.equalsIgnoreCase("rtf")) {
                        mainFiles.add(file);
                    }
                }
            } else if (folder.title.equalsIgnoreCase("Favourite Files")) {
                for (int i = 0; i < FileManager.favoriteFiles.size(); i++) {
                    ModelFile file = FileManager.favoriteFiles.get(i);
                    if (file.showMenu) {
                        mainFiles.add(file);
                    }
                }
            } else {
                for (int i = 0; i < FileManager.favoriteFiles.size(); i++) {
                    ModelFile file = FileManager.favoriteFiles.get(i);
                    String path = file.path;
                    File path1 = new File(path);
                    String parem = path1.getParent();
                    if ("KING007".equalsIgnoreCase(parem)) {
                        mainFiles.add(file);
                    }
                }
            }
        } else {
            // All Files takes the whole scan result unfiltered, zip and rar files included.
            mainFiles.addAll(FileManager.favoriteFiles);
        }

        // For categories 1–6 nothing above adds to mainFiles, so this copies nothing.
        originalFiles.addAll(mainFiles);
        // The list is filled synchronously before the view is returned, so both visibility
        // switches happen before the fragment is first drawn.
        progressBar.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);

        return view;
    }

    /**
     * Has three outcomes by case-insensitive type. "pdf" clears AppState.pdfViewerFlag and starts
     * PDFViewActivity. zip, rar, rtf and csv start nothing. Any other value, including the
     * category words and unknown extensions, starts DocumentReadActivity with the path, title and
     * position.
     */
    public final void openFile(String extension, int position, ModelFile file) {
        Intent intent;
        if (extension.equalsIgnoreCase("pdf")) {
            intent = new Intent(getActivity(), PDFViewActivity.class);
            AppState.pdfViewerFlag = false;
            File file1 = new File(file.path);
            intent.putExtra("external_document_request_uri", Uri.fromFile(file1));
            startActivity(intent);
        } else if (!extension.equalsIgnoreCase("zip") && !extension.equalsIgnoreCase("rar") && !extension.equalsIgnoreCase("rtf") && !extension.equalsIgnoreCase("csv")) {
            intent = new Intent(getActivity(), DocumentReadActivity.class);
            intent.putExtra("path", file.path);
            intent.putExtra("file_name", file.title);
            intent.putExtra("position", position);
            startActivity(intent);
        }
    }

    /**
     * Builds a fresh bottom sheet on every call. Any lookup returns null when the layout lacks
     * that id, so each wiring step is guarded and a missing row is simply left inactive. Every
     * listener receives this fragment and the dialog.
     */
    public final void showFileOptions(ModelFile file, int position, FragmentActivity context) {
        BottomSheetDialog dialog = new BottomSheetDialog(context);
        dialog.setContentView(R.layout.bottom_option_dialog);
        dialog.setOnShowListener(new DialogShowListener());
        TextView txtName = dialog.findViewById(R.id.file_Name);
        LinearLayout shareOption = dialog.findViewById(R.id.options_share);
        LinearLayout infoOption = dialog.findViewById(R.id.options_properties);
        LinearLayout renameOption = dialog.findViewById(R.id.options_rename);
        LinearLayout optionDelete = dialog.findViewById(R.id.options_delete);
        LinearLayout printOption = dialog.findViewById(R.id.options_print);
        if (txtName != null) {
            txtName.setText(file.title);
        }
        if (printOption != null) {
            // The print and properties rows get the file itself, rename gets the position instead,
            // and the share row gets both.
            printOption.setOnClickListener(new DispatchingClickListener(3, FileListFragment.this, file, dialog));
        }
        if (infoOption != null) {
            infoOption.setOnClickListener(new DialogClickListener(3, FileListFragment.this, file, dialog));
        }
        if (renameOption != null) {
            renameOption.setOnClickListener(new RenameOptionListener(FileListFragment.this, context, position, dialog));
        }
        if (shareOption != null) {
            shareOption.setOnClickListener(new OpenOptionListener(FileListFragment.this, file, position, dialog));
        }
        dialog.show();
    }

    /**
     * Always filters the category's full list, never the adapter's current one, so a shorter query
     * brings back earlier matches. In category 1, typing "rep" and then "re" searches all PDFs
     * both times. The adapter's list is replaced, not edited, so the category list keeps every
     * file. When nothing matches, or the category is outside 0–6, the adapter keeps its previous
     * list.
     */
    public static void applyFilter(FileListFragment fragment, String query) {
        ArrayList newList = new ArrayList<>();
        if (fragment.category == 0) {
            newList = filterFiles(query, fragment.mainFiles);
        } else if (fragment.category == 1) {
            newList = filterFiles(query, fragment.pdfFiles);
        } else if (fragment.category == 2) {
            newList = filterFiles(query, fragment.pptFiles);
        } else if (fragment.category == 3) {
            newList = filterFiles(query, fragment.wordFiles);
        } else if (fragment.category == 4) {
            newList = filterFiles(query, fragment.excelFiles);
        } else if (fragment.category == 5) {
            newList = filterFiles(query, fragment.textFiles);
        } else if (fragment.category == 6) {
            newList = filterFiles(query, fragment.zipFiles);
        }
        if (!newList.isEmpty()) {
            fragment.adapter.items = newList;
            fragment.adapter.notifyDataSetChanged();
        }
    }
}
