package app.filebrowser;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solmerel.signature.DocumentScanner.database.AppDatabase;
import com.solmerel.signature.R;

import java.util.ArrayList;
import java.util.List;

import app.adapters.DocumentListAdapter;
import app.callbacks.MultiCallback;
import app.dialogs.ActionClickListener;
import app.document.db.Document;
import app.document.db.DocumentDatabase;
import app.document.db.Page;
import base.BaseFragment;

/**
 * The "Scan Document" tab of the creations screen: every scanned document of the app's database
 * with its pages (DocumentListAdapter rows open the batch screen or delete the document). With no
 * documents the empty view offers a new scan (ActionClickListener kind 5 opens BatchDocActivity).
 * The list is read again on every resume.
 */
public class DocumentFragment extends BaseFragment {
    /** The list's host: DeleteDocumentClickListener reaches this fragment as host.target. */
    private static final int HOST_KIND = 23;

    public AppDatabase database;
    public DocumentListAdapter adapter;
    public RecyclerView recyclerView;
    public LinearLayout emptyLayout;

    public DocumentFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.all_docs_layout, container, false);
        database = DocumentDatabase.getDatabase(requireContext());
        recyclerView = view.findViewById(R.id.dialog_list_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        adapter = new DocumentListAdapter();
        adapter.items = new ArrayList<>();
        adapter.host = new MultiCallback(HOST_KIND, this);
        recyclerView.setAdapter(adapter);
        emptyLayout = view.findViewById(R.id.empty);
        ((TextView) view.findViewById(R.id.empty_text)).setText(R.string.there_is_no_files_added_pdf_doc);
        Button emptyButton = view.findViewById(R.id.empty_button);
        emptyButton.setText(R.string.scan);
        emptyButton.setOnClickListener(new ActionClickListener(5, this));
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        loadDocuments();
    }

    public void loadDocuments() {
        adapter.items.clear();
        for (Document document : database.getDocumentDao().getAllDocuments()) {
            List<Page> pages = database.getPageDao().getPagesForDocument(document.documentId);
            adapter.items.add(new kotlin.Pair<>(pages, document));
        }
        adapter.notifyDataSetChanged();
        boolean empty = adapter.items.isEmpty();
        emptyLayout.setVisibility(empty ? View.VISIBLE : View.GONE);
        recyclerView.setVisibility(empty ? View.GONE : View.VISIBLE);
    }
}
