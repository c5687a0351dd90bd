package pin;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.solmerel.signature.PasswordLib.PasscodeView;

import app.common.ActivityHelper;
import app.common.PrefsHelper;
import app.HostActivity;

/**
 * Sets a new PIN: typed twice on a PIN pad, then stored as password_value and the host closes.
 */
public class PinFragment extends Fragment {
    public final int mode;
    public HostActivity hostActivity;
    public PasscodeView passcodeView;

    public PinFragment(int mode) {
        this.mode = mode;
    }

    /** The constructor the system calls when it re-creates the fragment (rotation, process restore). */
    public PinFragment() {
        this(0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        passcodeView = new PasscodeView(inflater.getContext());
        passcodeView.mode = PasscodeView.MODE_SET;
        passcodeView.titleDefault = "Enter new PIN";
        PasscodeView.clearPasscode(passcodeView);
        passcodeView.setOnClickFingerPrintVisibilty(View.GONE);
        passcodeView.forgotPinView.setVisibility(View.GONE);
        passcodeView.onPasscodeSet = pin -> {
            PrefsHelper.putString(requireContext(), "password_value", pin);
            ActivityHelper.resetRequested = false;
            Toast.makeText(requireContext(), "PIN saved", Toast.LENGTH_SHORT).show();
            if (hostActivity != null) {
                hostActivity.finish();
            }
        };
        return passcodeView;
    }
}
