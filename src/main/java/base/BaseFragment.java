package base;

import androidx.fragment.app.Fragment;

/**
 * Common base of the app's fragments. It adds nothing to Fragment.
 */
public class BaseFragment extends Fragment {
}
