package app;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Common base of the app's activities. It adds nothing to AppCompatActivity.
 */
public class HostActivity extends AppCompatActivity {
}
