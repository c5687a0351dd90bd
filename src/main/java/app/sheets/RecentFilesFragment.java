/*
 * Shows the documents held in FileManager.files whose showMenu flag is true, using
 * DocumentsAdapter in a vertical list. When none qualify, it shows the empty layout instead. The
 * filtering runs only on API 24 and above; the empty button is wired on every version.
 */
package app.sheets;


import app.dialogs.DocumentsAdapter;
import app.dialogs.ActionClickListener;
import app.files.FileManager;
import app.files.ModelFile;

import base.BaseFragment;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solmerel.signature.R;

import java.util.ArrayList;

/**
 * Shows the known documents, or an empty view when there are none.
 */
public class RecentFilesFragment extends BaseFragment {

    public RecyclerView recyclerView;

    public RecentFilesFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            String mParam1 = getArguments().getString("param1");
            String mParam2 = getArguments().getString("param2");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view =  inflater.inflate(R.layout.fragment_documents, container, false);
        recyclerView = view.findViewById(2131363674);
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext(), LinearLayoutManager.VERTICAL, false));
        ArrayList<ModelFile> arrayList=new ArrayList<>();
        LinearLayout emptyLayout=view.findViewById(R.id.empty);

        // removeIf exists only from API 24, so on older versions neither the adapter nor
        // visibility is set, and both views keep their layout defaults.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

            // Copying first means removeIf below changes only this local list, never
            // FileManager.files itself.
            arrayList.addAll(FileManager.files);
            // VisibleItemFilter returns true for files whose showMenu is false, so those are
            // removed.
            arrayList.removeIf(new VisibleItemFilter());
            if(arrayList.size()>0) {
                DocumentsAdapter docAdapter = new DocumentsAdapter(getActivity(), arrayList);
                recyclerView.setAdapter(docAdapter);
                emptyLayout.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
            }else{
                emptyLayout.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            }
        }

        Button emptyButton=view.findViewById(R.id.empty_button);
        emptyButton.setOnClickListener(new ActionClickListener(6,this));

        return view;
    }
}
